/*
 * Adapts a list of strings to rows: getCount and getItem read the list directly, each row's id is
 * its position, and getView writes the string into the row's provider text view.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belriren.R;

import java.util.List;

/**
 * Shows a list with one provider name per row, reusing convertView when one is given. The list
 * counterpart of PayrollProviderAdapter, with the same row layout.
 */
public class ProviderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so later edits to the list show once the adapter is notified.
     */
    private List<String> items;

    public ProviderListAdapter(Activity context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given; a recycled one already has this
        // layout, as every row uses it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payroll_provider, parent, false);
        }

        TextView provider = (TextView) convertView.findViewById(R.id.txt_payroll_provider_value);
        provider.setText(items.get(position));
        return convertView;
    }
}
