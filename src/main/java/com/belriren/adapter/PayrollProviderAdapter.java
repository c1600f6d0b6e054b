/*
 * Shows each string of a fixed array as one list row, reusing recycled rows and writing the string
 * into a single text view.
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

public class PayrollProviderAdapter extends BaseAdapter {

    private Context context;
    private String[] items;

    /**
     * The activity is kept only as a Context for inflating rows.
     */
    public PayrollProviderAdapter(Activity context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the string at the position, and getItemId uses the position itself as
        // the id.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row, and the text is then overwritten for
            // the current position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payroll_provider, parent, false);
        }

        TextView payrollProvider = (TextView) convertView.findViewById(R.id.txt_payroll_provider_value);
        payrollProvider.setText(items[position]);
        return convertView;
    }
}
