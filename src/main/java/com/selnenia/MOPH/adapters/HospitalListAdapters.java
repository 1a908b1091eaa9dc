package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import com.selnenia.MOPH.composites.AmazingAdapter;
import com.selnenia.MOPH.data.objects.Hospital;

import java.util.List;

/**
 * Hospitals by region, each with its address.
 */
public class HospitalListAdapters extends AmazingAdapter<Hospital> {

    public HospitalListAdapters(Context context, List<Pair<String, List<Hospital>>> sections) {
        super(context, sections);
    }

    @Override
    protected void bind(Hospital item, TextView title, TextView subtitle) {
        title.setText(item.getName());
        subtitle.setText(item.getAddress());
    }
}
