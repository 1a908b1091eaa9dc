package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnenia.MOPH.data.objects.DrugDistributor;

import java.util.List;

/**
 * Drug distributors in the order given (nearest first), each with its region and distance.
 */
public class NearestDistributedDrugsListAdapter extends ArrayAdapter<DrugDistributor> {

    public NearestDistributedDrugsListAdapter(Context context, int resource, List<DrugDistributor> distributors) {
        super(context, resource, distributors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        DrugDistributor distributor = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(distributor.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                Distances.describe(distributor.getRegion(), distributor.getDistance()));
        return row;
    }
}
