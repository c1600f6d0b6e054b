/*
 * Feeds a ListView with one row per entry in the locals list, each showing a local id and its
 * hours. Row 0 is the primary row: its local and hours come from the YTD response's pay-and-hours
 * data, and it shows the primary button. Other rows read from the locals list and hide that
 * button. Rows are recycled through a view holder kept in the view's tag.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belriren.R;
import com.belriren.models.YTDResponseModel;
import com.belriren.models.YtdAdditionalLocalsModel;

import java.util.List;

public class YtdLocalsAdapter extends BaseAdapter  {

    private YTDResponseModel ytdResponse;
    List<YtdAdditionalLocalsModel> locals;
    Context context;

    public YtdLocalsAdapter(Context context, List<YtdAdditionalLocalsModel> locals, YTDResponseModel ytdResponse) {

        this.context    = context ;
        this.locals     = locals ;
        this.ytdResponse = ytdResponse;
    }

    @Override
    public int getCount() {
        return locals.size();
    }

    @Override
    public Object getItem(int i) {
        return locals.get(i);
    }

    @Override
    public long getItemId(int i) {
        // indexOf matches by equals, so when two entries are equal the later one gets the earlier
        // one's index as its id.
        return locals.indexOf(getItem(i));
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View        root ;
        LocalsViewHolder  viewHolder;

        LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if(convertView == null){
            root = inflater.inflate(R.layout.item_mila_hours_locals, null);
            viewHolder = new LocalsViewHolder();

            viewHolder.localView    = (TextView) root.findViewById(R.id.txt_local_value);
            viewHolder.hoursView    = (TextView) root.findViewById(R.id.txt_hours_per_value);
            viewHolder.primaryButton=(Button)root.findViewById(R.id.btn_primary);

            root.setTag(viewHolder);
        }
        else{
            root = convertView;
            viewHolder = (LocalsViewHolder) root.getTag();
        }

        // Both branches set the local, the hours and the button visibility, since a recycled row
        // may carry values from another position. locals.get(0) is never read here; it only counts
        // toward getCount.
        if(i == 0) {
            viewHolder.primaryButton.setVisibility(View.VISIBLE);


            if (ytdResponse != null) {
                if (ytdResponse.getPayAndHours().getPrimaryLocal() != null)
                    viewHolder.localView.setText(ytdResponse.getPayAndHours().getPrimaryLocal());
                else
                    viewHolder.localView.setText(context.getString(R.string.dash_no_content));
            } else {
                viewHolder.localView.setText(context.getString(R.string.dash_no_content));
            }

            if (ytdResponse != null) {
                // A zero value shows "0.0" while other values get two decimals, so 12.5 shows
                // "12.50"; a missing response also shows "0.0".
                if (ytdResponse.getPayAndHours().getYtdLocal() != 0)
                    viewHolder.hoursView.setText(String.format("%.2f",ytdResponse.getPayAndHours().getYtdLocal()));
                 else
                    viewHolder.hoursView.setText("0.0");
            } else {
                viewHolder.hoursView.setText("0.0");
            }
        }
        else {
            viewHolder.localView.setText(locals.get(i).getLocalId());
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            viewHolder.primaryButton.setVisibility(View.INVISIBLE);
            viewHolder.hoursView.setText(String.format("%.2f",locals.get(i).getLocalHours()));
        }
        return root;
    }

    private class LocalsViewHolder{
        TextView localView, hoursView;
        Button primaryButton;
    }
}
