package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnenia.MOPH.data.objects.response.gallery.GalleryItem;

import java.util.ArrayList;

/**
 * The gallery's videos, each with its title and description.
 */
public class GalleryAdapter extends ArrayAdapter<GalleryItem> {

    public GalleryAdapter(Context context, int resource, ArrayList<GalleryItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        GalleryItem.Snippet snippet = getItem(position).getSnippet();
        ((TextView) row.findViewById(android.R.id.text1)).setText(snippet.getTitle());
        ((TextView) row.findViewById(android.R.id.text2)).setText(snippet.getDescription());
        return row;
    }
}
