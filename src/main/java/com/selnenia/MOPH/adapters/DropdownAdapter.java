package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selnenia.MOPH.composites.DropDownItem;

import java.util.ArrayList;

/**
 * The action bar's list navigation: the chosen entry's title, and in the open list each entry
 * with the selected one checked.
 */
public class DropdownAdapter extends ArrayAdapter<DropDownItem> {

    private final ArrayList<DropDownItem> objects;

    public DropdownAdapter(Context context, int resource, ArrayList<DropDownItem> objects) {
        super(context, resource, objects);
        this.objects = objects;
    }

    public ArrayList<DropDownItem> getObjects() {
        return objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false));
        view.setText(getItem(position).title);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(getItem(position).title);
        view.setChecked(getItem(position).selected);
        return view;
    }
}
