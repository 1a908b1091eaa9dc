package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import com.selnenia.MOPH.composites.AmazingAdapter;
import com.selnenia.MOPH.data.objects.DrugDistributor;

import java.util.List;

/**
 * Drug distributors by region, each with its address.
 */
public class DistributedDrugsListAdapter extends AmazingAdapter<DrugDistributor> {

    public DistributedDrugsListAdapter(Context context, List<Pair<String, List<DrugDistributor>>> sections) {
        super(context, sections);
    }

    @Override
    protected void bind(DrugDistributor item, TextView title, TextView subtitle) {
        title.setText(item.getName());
        subtitle.setText(item.getAddress());
    }
}
