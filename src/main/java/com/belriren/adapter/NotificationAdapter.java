/*
 * Shows notifications as rows of description text and relative creation time. Each bind attaches
 * fresh listeners to the title. A tap hands the notification type and detail id to
 * AppUtils.openNotificationTarget. A long press copies the description to the clipboard and shows
 * a toast. Both listeners use the NotificationActivity given to the constructor as their context.
 */
package com.belriren.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DateUtils2;
import com.belriren.R;
import com.belriren.activity.NotificationActivity;
import com.belriren.models.NotifocationDetailModel;
import com.belriren.utils.AppUtils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private LayoutInflater inflater;
    private NotificationActivity activity;
    private ArrayList<NotifocationDetailModel> notifications;

    public NotificationAdapter(NotificationActivity activity, ArrayList<NotifocationDetailModel> notifications) {
        this.notifications = notifications;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notification, null, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty.
        if(notifications!=null&& notifications.size()>0) {
            holder.bindItem(position);
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        private TextView dateView;


        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleView= itemView.findViewById(R.id.txt_noti_title);
            dateView= itemView.findViewById(R.id.txt_noti_date);

        }

        public void bindItem(final int position) {
            // The listeners capture the description, type and detail id at bind time, so a
            // recycled row gets new values on each bind.
            titleView.setOnLongClickListener(new CopyOnLongClickListener(notifications.get(position).getNotificationDescription()));
            titleView.setOnClickListener(new NotificationClickListener(notifications.get(position).getNotificationDescription(),
                    notifications.get(position).getNotificationType(), notifications.get(position).getDetailId()));
            titleView.setText(notifications.get(position).getNotificationDescription()+"  ");
            // LinkMovementMethod lets link spans in the title text respond to taps.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            // The creation time and the activity go to DateUtils2.getRelativeTime, which produces
            // the shown text.
            dateView.setText(DateUtils2.getRelativeTime(activity, notifications.get(position).getCreatedAt()));

        }
    }

    private class NotificationClickListener implements View.OnClickListener {

    /**
     * A null type, or the type "PN", makes a tap do nothing.
     */
    private String notificationType;
    private String detailId;

        /**
         * The description argument is not kept.
         */
        NotificationClickListener(String description, String notificationType, String detailId) {
        this.notificationType= notificationType;
        this.detailId=detailId;
    }

    @Override
    public void onClick(View v) {
        if(notificationType==null)
            return;
        if(notificationType.equals("PN") )
            return;

        // With a detail id, the target key is the type and id joined by "~~", so type "EV" and id
        // "42" give "EV~~42". Without an id, an empty key is passed.
        if(detailId!=null){
            AppUtils.openNotificationTarget(notificationType+"~~"+detailId, activity);
        }else
            AppUtils.openNotificationTarget("", activity);
    }
}

    private class CopyOnLongClickListener implements View.OnLongClickListener {

        private String text;

        CopyOnLongClickListener(String text) {
            this.text = text;
        }

        @Override
        public boolean onLongClick(View v) {
            // Null or empty text returns false, leaving the long press unconsumed so other
            // handling can run.
            if(TextUtils.isEmpty(text))
                return false;

            ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text as a plain-text clip labelled "text", then confirms with a long
            // toast; returning true marks the long press as handled.
            ClipData data = ClipData.newPlainText("text",text);
            clipboardManager.setPrimaryClip(data);
            Toast.makeText(activity, activity.getResources().getString(R.string.notification_txt_copy_msg), Toast.LENGTH_LONG).show();
            return true;

        }

    }

}
