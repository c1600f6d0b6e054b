/*
 * Supplies rows to an AdapterView, one per AdditionalLocal, showing its local id and a check icon
 * on the single selected row. The activity provides the layout inflater. Rows are inflated once
 * and then recycled through a holder stored in the view's tag. selectedPosition decides which row
 * shows the icon. Callers change the selection through setSelectedPosition or the public field,
 * then must make the list redraw.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriren.R;
import com.belriren.models.AdditionalLocal;

import java.util.List;

import listeners.SelectionListener;

/**
 * Adapter for local picker rows.
 */
public class AllLocalsAdapter extends BaseAdapter {

    Activity activity;
    List<AdditionalLocal> locals;
    public int selectedPosition;

    /**
     * Keeps the activity and list by reference; selectedPosition is the row index whose check icon
     * is shown.
     */
    public AllLocalsAdapter(Activity activity, List<AdditionalLocal> locals,
                            SelectionListener selectionListener, int selectedPosition) {
        this.activity = activity;
        this.locals = locals;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Only stores the index; rows already on screen keep their old icon until the adapter is
     * notified or the list redraws.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class LocalViewHolder {
        TextView localNameView;
        CheckBox checkBox;
        ImageView checkIcon;
    }

    @Override
    public int getCount() {
        return locals.size();
    }

    @Override
    public Object getItem(int position) {
        return locals.get(position);
    }

    /**
     * Uses indexOf, so equal items share the first one's index: if items 1 and 3 are equal, row 3
     * reports id 1.
     */
    @Override
    public long getItemId(int position) {
        return locals.indexOf(getItem(position));
    }

    /**
     * Shared between getView calls and overwritten on each one, so they are only meaningful inside
     * a single call.
     */
    View rowView;
    LocalViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new LocalViewHolder();
        AdditionalLocal local = locals.get(position);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            rowView = new View(activity);
            rowView = inflater.inflate(R.layout.item_all_locals, parent, false);
            holder.localNameView = rowView.findViewById(R.id.txt_local);
            holder.checkBox = rowView.findViewById(R.id.checkBox1);
            holder.checkIcon = rowView.findViewById(R.id.imgcheck);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (LocalViewHolder) rowView.getTag();
        }

        holder.localNameView.setText(local.getLocalId());

        // Any selectedPosition outside 0..count-1 leaves every icon hidden.
        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        return rowView;
    }
}
