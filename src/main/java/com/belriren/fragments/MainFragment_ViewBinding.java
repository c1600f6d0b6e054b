/*
 * Copies views out of an inflated layout into the fragment's fields, matching each field to one
 * layout id. The constructor must receive the root view of the fragment's layout after inflation,
 * because every lookup searches below that view. Each lookup is required and typed: a missing id
 * or a view of another class throws at once, so no field is ever left null by a successful
 * binding. The fields are assigned directly, so they cannot be private in the fragment.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

/**
 * Implements the library's unbinder contract so the fragment can hold one handle to the binding.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * All lookups run eagerly in one pass, so the first layout id that is absent stops the binding
     * with an exception naming the field in the quoted description string.
     */
    public MainFragment_ViewBinding(MainFragment fragment, View view) {
        // The description string is only used in the exception message; it must name the field so
        // a failed lookup points at the right member.
        fragment.txtLastWeekEarningLabel = Utils.findRequiredViewAsType(view, R.id.txt_last_week_earning_label, "field 'txtLastWeekEarningLabel'", TextView.class);
        fragment.txtWeekEndingLabel = Utils.findRequiredViewAsType(view, R.id.txt_week_ending_label, "field 'txtWeekEndingLabel'", TextView.class);
        // The layout id and the field name do not follow the same spelling here or in several
        // later lines, so renaming a field does not rename its id.
        fragment.txtCheckDateLabel = Utils.findRequiredViewAsType(view, R.id.txtcheck_date_label, "field 'txtCheckDateLabel'", TextView.class);
        fragment.txtHoursLabel = Utils.findRequiredViewAsType(view, R.id.txt_hours_label, "field 'txtHoursLabel'", TextView.class);
        fragment.txtPayLabel = Utils.findRequiredViewAsType(view, R.id.txt_pay_label, "field 'txtPayLabel'", TextView.class);
        fragment.txtWeekEnding = Utils.findRequiredViewAsType(view, R.id.txt_week_ending, "field 'txtWeekEnding'", TextView.class);
        fragment.txtCheckDate = Utils.findRequiredViewAsType(view, R.id.txtcheck_date, "field 'txtCheckDate'", TextView.class);
        fragment.txtHours = Utils.findRequiredViewAsType(view, R.id.txt_hours, "field 'txtHours'", TextView.class);
        fragment.txtPay = Utils.findRequiredViewAsType(view, R.id.txt_pay, "field 'txtPay'", TextView.class);
        fragment.txtLastWeekLocalWorkedLabel = Utils.findRequiredViewAsType(view, R.id.txt_last_week_local_worked_label, "field 'txtLastWeekLocalWorkedLabel'", TextView.class);
        // Ids are case-sensitive, so this id must keep its capital letter to match the layout.
        fragment.txtViewAll = Utils.findRequiredViewAsType(view, R.id.txt_view_All, "field 'txtViewAll'", TextView.class);
        fragment.txtMycertifications = Utils.findRequiredViewAsType(view, R.id.txt_my_certifications, "field 'txtMycertifications'", TextView.class);
        fragment.txtExpired = Utils.findRequiredViewAsType(view, R.id.txt_expired, "field 'txtExpired'", TextView.class);
        // Lists are bound as RecyclerView, so the layout must declare the androidx RecyclerView
        // class here or the typed lookup fails.
        fragment.rvLastWeekLocal = Utils.findRequiredViewAsType(view, R.id.rv_last_week_local, "field 'rvLastWeekLocal'", RecyclerView.class);
        fragment.rvNews = Utils.findRequiredViewAsType(view, R.id.recycler_View_news, "field 'rvNews'", RecyclerView.class);
        fragment.rvEvents = Utils.findRequiredViewAsType(view, R.id.recycler_View_events, "field 'rvEvents'", RecyclerView.class);
        fragment.txtNewsLabel = Utils.findRequiredViewAsType(view, R.id.txt_news_label, "field 'txtNewsLabel'", TextView.class);
        fragment.txtViewAllNews = Utils.findRequiredViewAsType(view, R.id.txt_view_All_news, "field 'txtViewAllNews'", TextView.class);
        fragment.txtEventsLabel = Utils.findRequiredViewAsType(view, R.id.txt_events_label, "field 'txtEventsLabel'", TextView.class);
        fragment.txtViewAllEvents = Utils.findRequiredViewAsType(view, R.id.txt_view_All_events, "field 'txtViewAllEvents'", TextView.class);
        fragment.txtNoNewsMessage = Utils.findRequiredViewAsType(view, R.id.txt_no_new_msg, "field 'txtNoNewsMessage'", TextView.class);
        fragment.txtNoEventsMessage = Utils.findRequiredViewAsType(view, R.id.txt_no_event_msg, "field 'txtNoEventsMessage'", TextView.class);
        // Container views are bound with their exact layout class; changing a container's class in
        // the layout means changing the class passed here too.
        fragment.rlCertificate = Utils.findRequiredViewAsType(view, R.id.rl_certificate, "field 'rlCertificate'", RelativeLayout.class);
        fragment.linearLatWeek = Utils.findRequiredViewAsType(view, R.id.linear_last_week_total, "field 'linearLatWeek'", LinearLayout.class);

        fragment.rlLastWeekLocalWork = Utils.findRequiredViewAsType(view, R.id.rl_last_week_local_worked, "field 'rlLastWeekLocalWork'", RelativeLayout.class);
        fragment.linearMyCertificateEXpire = Utils.findRequiredViewAsType(view, R.id.linear_my_certificate_expire, "field 'linearMyCertificateEXpire'", LinearLayout.class);
        fragment.rlEvents = Utils.findRequiredViewAsType(view, R.id.rl_events, "field 'rlEvents'", RelativeLayout.class);
        // ImageView is requested here, so any ImageView subclass in the layout also passes the
        // typed check.
        fragment.imgMenu = Utils.findRequiredViewAsType(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        fragment.imgNotification = Utils.findRequiredViewAsType(view, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        fragment.txtNotificationCount = Utils.findRequiredViewAsType(view, R.id.txt_notification_count, "field 'txtNotificationCount'", TextView.class);

        fragment.txtMarquee = Utils.findRequiredViewAsType(view, R.id.txt_marquee, "field 'txtMarquee'", TextView.class);
        // The id spelling differs from the field name, so search by the id when tracing this view
        // in the layout.
        fragment.llMarquee = Utils.findRequiredViewAsType(view, R.id.marque_ll, "field 'llMarquee'", LinearLayout.class);

        fragment.rlMyLocal = Utils.findRequiredViewAsType(view, R.id.rl_my_local, "field 'rlMyLocal'", RelativeLayout.class);
        fragment.linearMyLocal = Utils.findRequiredViewAsType(view, R.id.linear_my_local, "field 'linearMyLocal'", LinearLayout.class);
        // This view is requested as AppCompatImageView, so a plain ImageView in the layout would
        // fail the cast check even though the menu icons above accept one.
        fragment.ivMyLocalInfo = Utils.findRequiredViewAsType(view, R.id.iv_my_localInfo, "field 'ivMyLocalInfo'", AppCompatImageView.class);
    }


    @Override
    public void unbind() {

    }
}
