/*
 * Shows a numbered list of compensation-hours periods in a RecyclerView, one row per model.
 * onCreateViewHolder inflates item_compensation_hours and lets ButterKnife fill the holder's text
 * views. onBindViewHolder then reads the model at the position and writes its start and end dates,
 * reformatted, along with a 1-based row number. The adapter reads the list it was given on every
 * count and bind.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.models.CompensationHoursModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompensationHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    private List<CompensationHoursModel> items;
    /**
     * Holds only the most recently bound model, overwritten on each bind.
     */
    private CompensationHoursModel currentItem;

    public CompensationHoursAdapter(Activity act, List<CompensationHoursModel> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(act);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CompensationHoursViewHolder hoursHolder = (CompensationHoursViewHolder) holder;
        currentItem = items.get(position);

        // Dates arrive as year-month-day text and are shown as month/day/year.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date startDate = inputFormat.parse(currentItem.getStartDate());
            Date endDate = inputFormat.parse(currentItem.getEndDate());
            String startDateValue = newDateFormat.format(startDate);
            hoursHolder.txtStartDate.setText(startDateValue);

            String endDateValue = newDateFormat.format(endDate);
            hoursHolder.txtEndDate.setText(endDateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Position is 0-based, so the first row shows "1". Appending "" turns the int into text,
        // because an int passed to setText is read as a string resource id.
        hoursHolder.txtNumber.setText(position + 1 + "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_compensation_hours, parent, false);
        return new CompensationHoursViewHolder(view);
    }

    public class CompensationHoursViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_no)
        TextView txtNumber;

        @BindView(R.id.txt_start_date)
        TextView txtStartDate;

        @BindView(R.id.txt_end_date)
        TextView txtEndDate;

        public CompensationHoursViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
