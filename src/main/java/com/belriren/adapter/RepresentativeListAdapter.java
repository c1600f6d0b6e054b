/*
 * Lists international representatives from one response model, with a card per entry showing name,
 * title, address, phone, fax and a website link. Each bind fills the card from
 * `representatives.getInternational()` and attaches three click handlers. The map handler opens a
 * maps search for the address, the dial handler prefills the phone dialer, and the website handler
 * opens the link either in an external viewer or in `LinkViewActivity`. Entries are always read
 * from the model at bind or tap time, so the adapter holds no copy of its own.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.models.RepresentativeListResponseModel;
import com.belriren.utils.AppUtils;

import listeners.LoadMoreListener;

public class RepresentativeListAdapter extends RecyclerView.Adapter<RepresentativeListAdapter.InternationalViewHolder> {

    private Activity activity;
    /**
     * The row count and all displayed values come from this model's international list.
     */
    private RepresentativeListResponseModel representatives;
    private LayoutInflater inflater;

    public RepresentativeListAdapter(Activity activity, RepresentativeListResponseModel representatives, LoadMoreListener listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.representatives = representatives;
    }

    @Override
    public InternationalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InternationalViewHolder(inflater.inflate(R.layout.item_international, null, false));
    }

    @Override
    public void onBindViewHolder(InternationalViewHolder holder, final int position) {
        // The holder is passed back to itself so that `bind` can reach the website icon through
        // it.
        holder.bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return representatives.getInternational().size();
    }

    /**
     * Holds the views for one representative card. The click listeners are inner classes of this
     * holder, so they read `getAdapterPosition()` when tapped.
     */
    public class InternationalViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView descText;
        private TextView addressText;
        private TextView contactNumberText;
        private TextView faxNumberText;
        private TextView websiteText;
        private TextView locateOnMapText;
        private ImageView websiteIcon;

        public InternationalViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txt_representative_title);
            descText = itemView.findViewById(R.id.txt_desc);
            addressText = itemView.findViewById(R.id.txt_representative_address);
            contactNumberText = itemView.findViewById(R.id.txt_contact_number);
            faxNumberText = itemView.findViewById(R.id.txt_fax_number);
            websiteText = itemView.findViewById(R.id.txt_website);
            locateOnMapText = itemView.findViewById(R.id.txt_locate_on_map);
            websiteIcon = itemView.findViewById(R.id.iv_website);

        }

        public void bind(InternationalViewHolder holder, int position) {

            // The website icon is shown only when the link stored in the email field is non-empty.
            // It uses the bind-time `position`, while the remaining fields use
            // `getAdapterPosition()`.
            boolean isEmpty = TextUtils.isEmpty(representatives.getInternational().get(position).getEmailId());
            if(!isEmpty){
                holder.websiteIcon.setVisibility(View.VISIBLE);
            }else
                holder.websiteIcon.setVisibility(View.GONE);

            // The underline flag is OR-ed into the existing paint flags, so any flags the layout
            // already set are kept.
            contactNumberText.setPaintFlags(contactNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            websiteText.setPaintFlags(websiteText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            locateOnMapText.setOnClickListener(new MapClickListener());

            contactNumberText.setOnClickListener(new DialClickListener());

            // The listener captures the link value at bind time, so a later change to the model
            // entry is not seen until the row is bound again.
            websiteText.setOnClickListener(new WebsiteClickListener(representatives.getInternational().get(getAdapterPosition()).getEmailId(), representatives.getInternational().get(getAdapterPosition()).getInAppFlag()));

            titleText.setText(representatives.getInternational().get(getAdapterPosition()).getRepresentativeName());
            descText.setText(representatives.getInternational().get(getAdapterPosition()).getTitle());
            addressText.setText(representatives.getInternational().get(getAdapterPosition()).getAddress());
            // As with the phone, only digits are kept before formatting. For example, "+1 (555)
            // 987-6543" becomes "15559876543".
            faxNumberText.setText(AppUtils.formatPhoneNumber(representatives.getInternational().get(getAdapterPosition()).getFaxNumber().replaceAll("[^0-9]", "")));
            websiteText.setText(representatives.getInternational().get(getAdapterPosition()).getEmailId());

            // The phone number is underlined both by the paint flag set above and by this span,
            // which covers the full formatted text.
            SpannableString spannableString = new SpannableString(AppUtils.formatPhoneNumber(representatives.getInternational().get(getAdapterPosition()).getPhoneNumber().replaceAll("[^0-9]", "")));
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            contactNumberText.setText(spannableString);
        }

        private class MapClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {

                // The coordinates are parsed but the map query uses the address
                String latLong = representatives.getInternational().get(getAdapterPosition()).getAddressLatLong().substring(representatives.getInternational().get(getAdapterPosition()).getAddressLatLong().indexOf("(") + 1, representatives.getInternational().get(getAdapterPosition()).getAddressLatLong().indexOf(")"));
                // The substring between the first "(" and the first ")" is split on commas. For
                // example, "lat/lng: (40.1,-73.2)" yields "40.1" and "-73.2".
                String strLatLong[] = latLong.split(",");

                // The address is URL-encoded so that spaces and commas survive as a single `q`
                // query parameter.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/?q="+Uri.encode(representatives.getInternational().get(getAdapterPosition()).getAddress())));
                activity.startActivity(intent);
            }
        }

        private class DialClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // `ACTION_DIAL` only opens the dialer with the number filled in. `Uri.fromParts`
                // encodes the raw, unstripped number as the "tel" scheme part.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", representatives.getInternational().get(getAdapterPosition()).getPhoneNumber(), null));
                activity.startActivity(intent);
            }
        }

        private class WebsiteClickListener implements View.OnClickListener {

            /**
             * The value shown in the card's website field, which the model stores under its email
             * getter.
             */
            String url;

            public WebsiteClickListener(String emailId, String inAppFlag) {
                this.url = emailId;
            }

            @Override
            public void onClick(View v) {

                // An empty or null link makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    // A YouTube link is offered to an external viewer first, with the in-app
                    // viewer as a fallback. Every other link always opens in `LinkViewActivity`,
                    // titled "International".
                    if (url.contains("youtube")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        Intent webIntent = new Intent(activity, LinkViewActivity.class);
                        webIntent.putExtra("urlToOpen", url);
                        webIntent.putExtra("Title", "International");
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            activity.startActivity(webIntent);
                        }
                    } else {
                        Intent intent = new Intent(activity, LinkViewActivity.class);
                        intent.putExtra("urlToOpen", url);
                        intent.putExtra("Title", "International");
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }
}
