/*
 * Shows union-local entries in a scrolling list and lets the user narrow it by local number. The
 * adapter keeps two lists: `items` is what is shown, and `allItems` is a fixed snapshot taken at
 * construction that `filter` rebuilds `items` from. Each row hides any field that is null or
 * empty. Taps on the phone and website are routed either to the caller's callbacks or to
 * `LinkViewActivity`. The adapter stores the caller's list itself, not a copy, so `filter` also
 * changes the list the caller passed in.
 */
package com.belriren.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.models.ACDDetailsModel;
import com.belriren.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AcdListAdapter extends RecyclerView.Adapter<AcdListAdapter.AcdViewHolder> {

    /**
     * The live list behind `getItemCount` and every bind; `filter` clears and refills it in place.
     */
    private ArrayList<ACDDetailsModel> items;
    /**
     * A snapshot of the starting entries. It is only read after the constructor, so a filter can
     * always restore the full set.
     */
    private ArrayList<ACDDetailsModel> allItems;
    private Context context;
    private WebsiteCallback websiteCallback;
    private PhoneCallback phoneCallback;
    /**
     * Passed as the "Title" extra whenever a link opens in `LinkViewActivity`.
     */
    private String title;

    private LayoutInflater inflater;

    public AcdListAdapter(Context context, ArrayList<ACDDetailsModel> items, WebsiteCallback websiteCallback, PhoneCallback callback, String title) {
        this.items = items;
        this.context = context;
        this.title = title;
        this.websiteCallback = websiteCallback;
        this.phoneCallback = callback;
        this.inflater = LayoutInflater.from(this.context);
        // The entries are copied into a separate list. Otherwise clearing `items` in `filter`
        // would also empty the source it refills from.
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public AcdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AcdViewHolder(inflater.inflate(R.layout.item_acd_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AcdViewHolder holder, int position) {
        // The holder reads its entry through `getAdapterPosition()`, so no position is passed in
        // here.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class AcdViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout addressLayout, presidentLayout, phoneLayout, faxLayout, websiteLayout;
        private TextView locationText, descriptionText, addressText, presidentText, phoneText, faxText, websiteText, localeNumberText;

        public AcdViewHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        /**
         * Every field looks its entry up again through `getAdapterPosition()` instead of a stored
         * model. A recycled holder therefore never keeps values from its previous row, because
         * each optional block sets its visibility both ways.
         */
        public void bind() {

            localeNumberText.setText(context.getString(R.string.str_ila_local) + " " + (items.get(getAdapterPosition()).getIlaLocal()));

            // The same pattern is used for every optional field: show it and set its text when it
            // is non-null and non-empty, and otherwise hide it with GONE so it takes no space.
            if (items.get(getAdapterPosition()).getLocation() != null && !items.get(getAdapterPosition()).getLocation().equalsIgnoreCase("")) {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(items.get(getAdapterPosition()).getLocation());
            } else {
                locationText.setVisibility(View.GONE);
            }

            if (items.get(getAdapterPosition()).getDescription() != null && !items.get(getAdapterPosition()).getDescription().equalsIgnoreCase("")) {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(items.get(getAdapterPosition()).getDescription());
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            if (items.get(getAdapterPosition()).getAddress() != null && !items.get(getAdapterPosition()).getAddress().equalsIgnoreCase("")) {
                addressLayout.setVisibility(View.VISIBLE);
                addressText.setText(items.get(getAdapterPosition()).getAddress());
            } else {
                addressLayout.setVisibility(View.GONE);
            }

            if (items.get(getAdapterPosition()).getPresident() != null && !items.get(getAdapterPosition()).getPresident().equalsIgnoreCase("")) {
                presidentLayout.setVisibility(View.VISIBLE);
                presidentText.setText(items.get(getAdapterPosition()).getPresident());
            } else {
                presidentLayout.setVisibility(View.GONE);
            }

            if (items.get(getAdapterPosition()).getPhoneNumber() != null && !items.get(getAdapterPosition()).getPhoneNumber().equalsIgnoreCase("")) {
                phoneLayout.setVisibility(View.VISIBLE);

                // Non-digits are stripped before formatting, so "(555) 123-4567" reaches
                // `formatPhoneNumber` as "5551234567". The underline span covers the whole
                // formatted string.
                SpannableString spannableString = new SpannableString(AppUtils.formatPhoneNumber(items.get(getAdapterPosition()).getPhoneNumber().replaceAll("[^0-9]", "")));
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

                phoneText.setText(spannableString);
            } else {
                phoneLayout.setVisibility(View.GONE);
            }

            if (items.get(getAdapterPosition()).getFaxNumber() != null && !items.get(getAdapterPosition()).getFaxNumber().equalsIgnoreCase("")) {
                faxLayout.setVisibility(View.VISIBLE);
                faxText.setText(AppUtils.formatPhoneNumber(items.get(getAdapterPosition()).getFaxNumber().replaceAll("[^0-9]", "")));
            } else {
                faxLayout.setVisibility(View.GONE);
            }

            if (items.get(getAdapterPosition()).getWebsite() != null && !items.get(getAdapterPosition()).getWebsite().equalsIgnoreCase("")) {
                websiteLayout.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(items.get(getAdapterPosition()).getWebsite());
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                websiteText.setText(spannableString);
            } else {
                websiteLayout.setVisibility(View.GONE);
            }

            // These listeners are reattached on every bind. They resolve the entry at tap time, so
            // they follow the holder's current position.
            phoneText.setOnClickListener(view -> onPhoneClick(view));
            websiteText.setOnClickListener(view -> onWebsiteClick(view));
        }

        private void initViews(View view) {
            descriptionText = view.findViewById(R.id.txt_descriptions);
            phoneText = view.findViewById(R.id.txt_phone_number);
            faxText = view.findViewById(R.id.txt_fax_number);
            websiteText = view.findViewById(R.id.txt_website);
            addressText = view.findViewById(R.id.txt_address);
            presidentText = view.findViewById(R.id.txt_president);
            localeNumberText = view.findViewById(R.id.txt_locale_number);
            locationText = view.findViewById(R.id.txt_location);
            addressLayout = view.findViewById(R.id.ln_layout_address);
            presidentLayout = view.findViewById(R.id.ln_layout_president);
            phoneLayout = view.findViewById(R.id.ln_layout_phone);
            faxLayout = view.findViewById(R.id.ln_layout_fax);
            websiteLayout = view.findViewById(R.id.ln_layout_website);
        }

        private void onPhoneClick(View view) {
            // The callback receives digits only, the same stripped form that was used for display.
            phoneCallback.onPhoneSelected(items.get(getAdapterPosition()).getPhoneNumber().replaceAll("[^0-9]", ""));
        }

        private void onWebsiteClick(View view) {

            // A link containing "youtube" is first offered to any app that can view it. If no app
            // handles the intent, `ActivityNotFoundException` is caught and the in-app viewer
            // opens instead.
            if (items.get(getAdapterPosition()).getWebsite().contains("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(getAdapterPosition()).getWebsite()));
                Intent webIntent = new Intent(context, LinkViewActivity.class);
                webIntent.putExtra("urlToOpen", items.get(getAdapterPosition()).getWebsite());
                webIntent.putExtra("Title", title);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    context.startActivity(webIntent);
                }
            } else {
                // For other links, an in-app flag of "I" (compared ignoring case) opens
                // `LinkViewActivity` directly. Any other flag, including null, hands the URL to
                // `websiteCallback`.
                if ("I".equalsIgnoreCase(items.get(getAdapterPosition()).getInAppFlag())) {
                    Intent intent = new Intent(context, LinkViewActivity.class);
                    intent.putExtra("urlToOpen", items.get(getAdapterPosition()).getWebsite());
                    intent.putExtra("Title", title);
                    context.startActivity(intent);
                } else {
                    websiteCallback.onWebsiteSelected(items.get(getAdapterPosition()).getWebsite());
                }
            }
        }
    }

    public interface WebsiteCallback {
        void onWebsiteSelected(String url);
    }

    public interface PhoneCallback {
        void onPhoneSelected(String phone);
    }

    /**
     * The query is lower-cased with the default locale and matched as a substring of each local's
     * number, also lower-cased. For example, "12" keeps locals "1234" and "312" but drops "41". An
     * empty query restores every entry from `allItems`, and `notifyDataSetChanged` redraws the
     * whole list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (ACDDetailsModel item : allItems) {
                if (item.getIlaLocal().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
