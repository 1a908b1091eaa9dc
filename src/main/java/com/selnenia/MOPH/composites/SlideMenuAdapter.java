/*
 * Adapts a list of MenuDesc entries to one-line text rows from the platform layout, and draws each
 * entry's icon at the start of its row.
 */
package com.selnenia.MOPH.composites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The slide menu's entries, each an icon and a title.
 */
public class SlideMenuAdapter extends ArrayAdapter<SlideMenuAdapter.MenuDesc> {

    public SlideMenuAdapter(Context context, ArrayList<MenuDesc> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one. The cast relies on that layout's root
        // being a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        MenuDesc item = getItem(position);
        row.setText(item.title);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        // The row's left padding doubles as the gap between icon and text, so the gap matches the
        // row's margin.
        row.setCompoundDrawablePadding(row.getPaddingLeft());
        return row;
    }

    /**
     * icon is a drawable resource id, where 0 draws no icon; title is the row's text.
     */
    public static class MenuDesc {
        public final int icon;
        public final String title;

        public MenuDesc(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }
    }
}
