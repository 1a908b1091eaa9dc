package com.selnenia.MOPH.composites;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnenia.MOPH.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of sections for an AmazingListView: every position is an item (so getItemAtPosition gives
 * the item), and the first item of a section shows the section's name above it
 * (R.layout.common_list_row_header).
 */
public abstract class AmazingAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    /**
     * The section's name at the first position of each section, null elsewhere.
     */
    private final List<String> headers = new ArrayList<>();

    protected AmazingAdapter(Context context, List<Pair<String, List<T>>> sections) {
        this.context = context;
        for (Pair<String, List<T>> section : sections) {
            for (int i = 0; i < section.second.size(); i++) {
                items.add(section.second.get(i));
                headers.add(i == 0 ? section.first : null);
            }
        }
    }

    /**
     * Fills the row's two lines with the item.
     */
    protected abstract void bind(T item, TextView title, TextView subtitle);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(inflater.inflate(R.layout.common_list_row_header, row, false));
            row.addView(inflater.inflate(android.R.layout.simple_list_item_2, row, false));
        }
        TextView header = (TextView) row.getChildAt(0);
        String name = headers.get(position);
        header.setText(name);
        header.setVisibility(name == null ? View.GONE : View.VISIBLE);
        View item = row.getChildAt(1);
        bind(items.get(position), (TextView) item.findViewById(android.R.id.text1),
                (TextView) item.findViewById(android.R.id.text2));
        return row;
    }
}
