/*
 * Shows container royalty history as a striped RecyclerView list, one row per model with contract
 * year, total hours, break in service and consecutive years. onCreateViewHolder inflates
 * item_container_royal_history. onBindViewHolder paints the row background by position parity and
 * then copies the model's values into the text views.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.models.ContainerRoyaltyHomeModel;

import java.util.List;

public class ContainerRoyaltyHistoryAdapter extends RecyclerView.Adapter<ContainerRoyaltyHistoryAdapter.ContainerRoyaltyViewHolder> {
    private LayoutInflater inflater;

    private List<ContainerRoyaltyHomeModel> items;
    /**
     * Only the most recently bound model; nothing else in this class reads it.
     */
    private ContainerRoyaltyHomeModel currentItem;

    public ContainerRoyaltyHistoryAdapter(Activity act, List<ContainerRoyaltyHomeModel> root) {
        this.items = root;
        this.inflater = LayoutInflater.from(act);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ContainerRoyaltyViewHolder holder, final int position) {
        // alternate row background
        String color = "#ffffff";
        // Even positions stay white and odd ones get light grey, so positions 0, 1, 2 give
        // #ffffff, #f7f7f7, #ffffff. The colour is set on every bind because recycled rows keep
        // their earlier background.
        if (position % 2 == 1) {
            color = "#f7f7f7";
        }
        holder.rlOne.setBackgroundColor(Color.parseColor(color));
        currentItem = items.get(position);

        holder.txtYear.setText(currentItem.getContractYear());
        // Appending "" converts each value to its string form, so setText shows it as text
        // whatever its numeric type.
        holder.txtTotalHours.setText(currentItem.getTotalHours()+ "");
        holder.txtBIS.setText(currentItem.getBreakInService()+ "");
        holder.txtConsecutive.setText(currentItem.getConsecutiveYears()+ "");
    }

    @Override
    public ContainerRoyaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_container_royal_history, parent, false);
        return new ContainerRoyaltyViewHolder(view);
    }

    public class ContainerRoyaltyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_year)
        TextView txtYear;

        @BindView(R.id.txt_total_hours)
        TextView txtTotalHours;

        @BindView(R.id.txt_break_in_service)
        TextView txtBIS;

        @BindView(R.id.txt_consecutive)
        TextView txtConsecutive;

        @BindView(R.id.rl_one)
        RelativeLayout rlOne;

        public ContainerRoyaltyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
