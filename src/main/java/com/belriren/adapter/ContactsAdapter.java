/*
 * Renders contact cards with a remotely loaded photo, full name, phone numbers, an optional
 * designation, and call and email buttons. Every text field passes through hasText and
 * textOrEmpty, so null, blank or literal "null" values render as empty and hide the matching
 * control. Phone numbers are stripped to digits both for display formatting and for the dialer.
 * The icon listeners capture the bound position and start the dialer or an email chooser through
 * the stored context. setContacts swaps the whole list and redraws every row.
 */
package com.belriren.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belriren.R;
import com.belriren.models.MyLocalContactsModel;
import com.belriren.utils.AppUtils;

import java.util.List;

/**
 * Adapter for my local contact list cells and contact call/email actions.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    List<MyLocalContactsModel.ContactsList> contacts;
    Context context;
    /**
     * Compared against the officers and executive keys to decide whether designations show; it
     * must not be null.
     */
    String userType;

    public ContactsAdapter(Context context, String userType, List<MyLocalContactsModel.ContactsList> list) {
        this.context = context;
        this.userType = userType;
        this.contacts = list;
    }

    /**
     * True only for non-null text that is not blank after trimming and not exactly "null": "  "
     * and "null" give false, "NULL" gives true.
     */
    private boolean hasText(String value) {
        return value != null && !TextUtils.isEmpty(value.trim()) && !value.equals("null");
    }

    private String textOrEmpty(String value) {
        return hasText(value) ? value : "";
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        AppCompatTextView designationView;
        AppCompatTextView mobileView;
        AppCompatImageView phoneIcon;
        AppCompatImageView emailIcon;
        AppCompatImageView profileImage;

        public ContactViewHolder(View itemView) {
            super(itemView);
            designationView = itemView.findViewById(R.id.tv_designation);
            nameView = itemView.findViewById(R.id.tv_name);
            mobileView = itemView.findViewById(R.id.tv_mobile);
            phoneIcon = itemView.findViewById(R.id.iv_phone);
            emailIcon = itemView.findViewById(R.id.iv_email);
            profileImage = itemView.findViewById(R.id.img_profile);
        }
    }

    /**
     * Used when both numbers exist; it dials the office phone, so the cell number is only shown,
     * not dialed.
     */
    private void onOfficePhoneBothClick(int position, View view) {
        dialPhone(contacts.get(position).getOfficePhone());
    }

    private void onOfficePhoneClick(int position, View view) {
        dialPhone(contacts.get(position).getOfficePhone());
    }

    private void onCellPhoneClick(int position, View view) {
        dialPhone(contacts.get(position).getCellPhone());
    }

    private void onEmailClick(int position, View view) {
        sendEmail(contacts.get(position).getEmail());
    }

    /**
     * Appends the address to mailto: as is, with an empty subject, and a chooser lets the user
     * pick the mail app.
     */
    private void sendEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        context.startActivity(Intent.createChooser(emailIntent, "Dockside"));
    }

    /**
     * Keeps digits only before building the tel: URI, so "+1 (800) 555-0100" dials 18005550100;
     * callers only get here after hasText passed, so the number is non-null.
     */
    private void dialPhone(String phoneNumber) {
        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(dialIntent);
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change notification is
     * sent.
     */
    public void setContacts(List<MyLocalContactsModel.ContactsList> newContacts) {
        contacts = newContacts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        // A missing file id becomes an empty id query value; the placeholder shows while loading,
        // and downloaded images are kept in the disk cache.
        RequestBuilder<Drawable> fileRequest = Glide.with(context)
                .load("https://app.example/api/file/download.json?id=" + textOrEmpty(contacts.get(position).getFileID()))
                .placeholder(R.drawable.img_my_local_ila);
        fileRequest.dontAnimate().fitCenter().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.profileImage);

        // Each half goes through textOrEmpty, so a contact with neither name shows a single space.
        holder.nameView.setText(textOrEmpty(contacts.get(position).getFirstName()) + " " + textOrEmpty(contacts.get(position).getLastName()));

        // hasText(textOrEmpty(x)) equals hasText(x); with no usable number at all, the number text
        // is removed and the icon keeps its space but is hidden.
        if (!hasText(textOrEmpty(contacts.get(position).getOfficePhone())) && !hasText(textOrEmpty(contacts.get(position).getCellPhone()))) {
            holder.mobileView.setVisibility(View.GONE);
            holder.phoneIcon.setVisibility(View.INVISIBLE);
        } else {
            // Non-digits are removed before formatting, so separators in the stored value do not
            // reach AppUtils.formatPhoneNumber.
            String formattedOfficePhone = hasText(textOrEmpty(contacts.get(position).getOfficePhone()))
                    ? AppUtils.formatPhoneNumber(contacts.get(position).getOfficePhone().replaceAll("[^0-9]", ""))
                    : "";
            String formattedCellPhone = hasText(textOrEmpty(contacts.get(position).getCellPhone()))
                    ? AppUtils.formatPhoneNumber(contacts.get(position).getCellPhone().replaceAll("[^0-9]", ""))
                    : "";

            // When both are present the row shows "office, cell"; otherwise whichever one remains
            // is shown and dialed, and the final else covers formatting that produced no text.
            if (hasText(formattedOfficePhone) && hasText(formattedCellPhone)) {
                holder.mobileView.setText(formattedOfficePhone + ", " + formattedCellPhone);
                holder.mobileView.setVisibility(View.VISIBLE);
                holder.phoneIcon.setVisibility(View.VISIBLE);
                holder.phoneIcon.setOnClickListener(view -> onOfficePhoneBothClick(position, view));
            } else if (hasText(formattedOfficePhone)) {
                holder.mobileView.setText(formattedOfficePhone);
                holder.phoneIcon.setVisibility(View.VISIBLE);
                holder.mobileView.setVisibility(View.VISIBLE);
                holder.phoneIcon.setOnClickListener(view -> onOfficePhoneClick(position, view));
            } else if (hasText(formattedCellPhone)) {
                holder.mobileView.setText(formattedCellPhone);
                holder.phoneIcon.setVisibility(View.VISIBLE);
                holder.mobileView.setVisibility(View.VISIBLE);
                holder.phoneIcon.setOnClickListener(view -> onCellPhoneClick(position, view));
            } else {
                holder.mobileView.setVisibility(View.GONE);
                holder.phoneIcon.setVisibility(View.INVISIBLE);
            }
        }

        // Designations show only for those two user types, with "-" when the value is missing.
        if (userType.equals(AppConstants.officersKey) || userType.equals(AppConstants.executiveKey)) {
            holder.designationView.setVisibility(View.VISIBLE);
            holder.designationView.setText(hasText(textOrEmpty(contacts.get(position).getDesignation()))
                    ? textOrEmpty(contacts.get(position).getDesignation())
                    : "-");
        } else {
            holder.designationView.setVisibility(View.GONE);
        }

        // With no address the email icon is INVISIBLE, so it keeps its space in the row but cannot
        // be tapped.
        if (hasText(textOrEmpty(contacts.get(position).getEmail()))) {
            holder.emailIcon.setVisibility(View.VISIBLE);
            holder.emailIcon.setOnClickListener(view -> onEmailClick(position, view));
        } else {
            holder.emailIcon.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_local_official_committees, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
