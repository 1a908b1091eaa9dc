package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnenia.MOPH.data.objects.Hospital;

import java.util.List;

/**
 * Hospitals in the order given (nearest first), each with its region and distance.
 */
public class NearestHospitalsListAdapter extends ArrayAdapter<Hospital> {

    public NearestHospitalsListAdapter(Context context, int resource, List<Hospital> hospitals) {
        super(context, resource, hospitals);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        Hospital hospital = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(hospital.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                Distances.describe(hospital.getRegion(), hospital.getDistance()));
        return row;
    }
}
