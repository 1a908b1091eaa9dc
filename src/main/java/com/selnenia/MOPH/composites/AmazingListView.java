package com.selnenia.MOPH.composites;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the grouped screens; its adapter (an AmazingAdapter) heads each section's first row
 * with the section's name.
 */
public class AmazingListView extends ListView {

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
