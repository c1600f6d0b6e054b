/*
 * Displays ports grouped by country and state. Each row is one PortDataModel with an optional
 * country header, its state name, and a list of underlined port links built at bind time. The
 * holder reads its row through getAdapterPosition, decides whether to show the country header, and
 * rebuilds its link views on every bind. Each link gets a PortLinkClickListener carrying the
 * port's URL and in-app flag, which opens the URL in LinkViewActivity or an external viewer. A
 * failure to find a viewer is ignored.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.models.PortDataModel;
import com.belriren.models.PortListResponseModel;

import java.util.ArrayList;

import listeners.LoadMoreListener;

/**
 * Recycler adapter for port listings grouped by country/state.
 */
public class PortsAdapter extends RecyclerView.Adapter<PortsAdapter.PortViewHolder> {

    /**
     * Read on every bind and by getItemCount, so it must be non-null.
     */
    ArrayList<PortDataModel> ports;
    private final Activity activity;
    private final LayoutInflater inflater;
    private boolean hasInAppPorts;

    public PortsAdapter(Activity activity, ArrayList<PortDataModel> ports, LoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.ports = ports;
    }

    public class PortViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout countryLayout;
        private TextView countryNameView;
        private TextView stateNameView;
        private LinearLayout portItemLayout;
        private LinearLayout portListLayout;
        /**
         * Kept on the holder across binds; it starts VISIBLE and is recalculated on each bind
         * while ports is non-null.
         */
        int countryVisibility = View.VISIBLE;

        public PortViewHolder(View itemView) {
            super(itemView);
            countryLayout = itemView.findViewById(R.id.ln_layout_country);
            countryNameView = itemView.findViewById(R.id.txt_country_name);
            stateNameView = itemView.findViewById(R.id.txt_state_name);
            portListLayout = itemView.findViewById(R.id.lt_port_name);
            portItemLayout = itemView.findViewById(R.id.llt_port_item);
        }

        private void bindPorts(PortViewHolder holder) {
            // One params object is shared by every port TextView built in this bind.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            portItemLayout.setLayoutParams(linearParams);
            portListLayout.setLayoutParams(linearParams);
            // setPadding takes pixels, so these insets vary in physical size with screen density.
            portListLayout.setPadding(30, 10, 10, 0);

            if (ports != null) {
                // The country header shows for the USA row at position 0 and for the Canada row
                // whose state equals the city_canada string. For example, with USA rows at 0 and
                // 1, only row 0 gets the header. All comparisons are exact-case.
                if ((ports.get(getAdapterPosition()).getCountryName().equals(activity.getResources().getString(R.string.country_usa))
                        && getAdapterPosition() == 0)
                        || (ports.get(getAdapterPosition()).getCountryName().equals(activity.getResources().getString(R.string.country_canada)
                )
                        && ports.get(getAdapterPosition()).getStateName().equals(
                        activity.getResources().getString(R.string.city_canada)
                ))) {
                    countryVisibility = View.VISIBLE;
                } else {
                    countryVisibility = View.GONE;
                }
            }
            holder.countryLayout.setVisibility(countryVisibility);

            // A country code of "CAN" in any case displays as "CANADA"; other names show
            // unchanged.
            String countryName = ports.get(getAdapterPosition()).getCountryName().equalsIgnoreCase("CAN")
                    ? "CANADA"
                    : ports.get(getAdapterPosition()).getCountryName();
            holder.countryNameView.setText(countryName);

            stateNameView.setText(ports.get(getAdapterPosition()).getStateName());
            // Recycled holders still hold the previous row's links, so without clearing them,
            // links from several rows would pile up.
            portListLayout.removeAllViews();

            // Builds one underlined dark-blue TextView per port, showing its authority name; an
            // empty port list leaves the area blank.
            for (int i = 0; i < ports.get(getAdapterPosition()).getPortList().size(); i++) {
                TextView portNameView = new TextView(activity);
                portNameView.setPadding(15, 15, 15, 0);
                portNameView.setText(ports.get(getAdapterPosition()).getPortList().get(i).getAuthorityName());
                portNameView.setLayoutParams(params);
                portNameView.setTextColor(ContextCompat.getColor(activity, R.color.dark_blue));
                portNameView.setPaintFlags(portNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                if (ports.get(getAdapterPosition()).getPortList().get(i).getInAppFlag() != null) {
                    if (ports.get(getAdapterPosition()).getPortList().get(i).getInAppFlag().equalsIgnoreCase("I")) {
                        hasInAppPorts = true;
                    } else {
                        hasInAppPorts = false;
                    }
                }
                // The URL and flag are copied into the listener now, so the click uses the values
                // from this bind.
                portNameView.setOnClickListener(new PortLinkClickListener(ports.get(getAdapterPosition()).getPortList().get(i).getUrl(), ports.get(getAdapterPosition()).getPortList().get(i).getInAppFlag()));
                portListLayout.addView(portNameView);
            }
        }
    }

    /**
     * Holds one port's URL and in-app flag, both captured at bind time.
     */
    private class PortLinkClickListener implements View.OnClickListener {
        String url;
        private String inAppFlag;

        public PortLinkClickListener(String url, String inAppFlag) {
            this.url = url;
            this.inAppFlag = inAppFlag;
        }

        @Override
        public void onClick(View view) {
            // A case-sensitive YouTube match goes straight to an external ACTION_VIEW and is
            // retried once; if no app can open it, nothing happens.
            if (url.contains("youtube")) {
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Intent browse_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    activity.startActivity(youtubeIntent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        activity.startActivity(browse_intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            } else {
                Intent intent;
                // A flag of "I" in any case opens the URL in LinkViewActivity titled "Ports". Any
                // other flag, or none, hands the URL to an external ACTION_VIEW. url must not
                // be null here.
                if ("I".equalsIgnoreCase(inAppFlag)) {
                    intent = new Intent(activity, LinkViewActivity.class);
                    intent.putExtra("urlToOpen", url);
                    intent.putExtra("Title", "Ports");
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                // A missing handler is swallowed, so the tap simply does nothing.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
    }

    @Override
    public PortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_port, parent, false);
        return new PortViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ports.size();
    }

    /**
     * The holder does all the binding itself, reading its own adapter position rather than the
     * position argument.
     */
    @Override
    public void onBindViewHolder(PortViewHolder holder, int position) {
        holder.bindPorts(holder);
    }
}
