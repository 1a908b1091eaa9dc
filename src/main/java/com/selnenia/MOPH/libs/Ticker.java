package com.selnenia.MOPH.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A line of views that scrolls sideways without end once started: the views added make one row,
 * which starts again from its beginning after its end has passed.
 */
public class Ticker extends HorizontalScrollView {

    private static final int STEP_PX = 2;
    private static final long STEP_DELAY_MS = 30;

    private final LinearLayout row;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int end = row.getWidth() - getWidth();
            scrollTo(getScrollX() >= end ? 0 : getScrollX() + STEP_PX, 0);
            postDelayed(this, STEP_DELAY_MS);
        }
    };

    public Ticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(row);
    }

    /**
     * Adds the view at the end of the row.
     */
    @Override
    public void addView(View child) {
        row.addView(child);
    }

    public void start() {
        removeCallbacks(step);
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
