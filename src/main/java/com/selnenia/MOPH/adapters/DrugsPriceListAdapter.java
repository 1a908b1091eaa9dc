package com.selnenia.MOPH.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnenia.MOPH.data.objects.DrugDetail;

import java.util.ArrayList;

/**
 * The drugs' names and prices; tells its ScrollListener when the last row is shown, so the next
 * page can be fetched.
 */
public class DrugsPriceListAdapter extends ArrayAdapter<DrugDetail> {

    public interface ScrollListener {
        void OnListBottomReached();
    }

    private ScrollListener scrollListener;

    public DrugsPriceListAdapter(Context context, int resource, ArrayList<DrugDetail> drugs) {
        super(context, resource, drugs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        DrugDetail drug = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(drug.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(drug.getPrice() + " LBP");
        if (position == getCount() - 1 && scrollListener != null) {
            scrollListener.OnListBottomReached();
        }
        return row;
    }
}
