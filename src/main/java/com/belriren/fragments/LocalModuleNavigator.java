package com.belriren.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.AppConstants;

import com.belriren.R;
import com.belriren.activity.GovernanceOnlineFormActivity;
import com.belriren.activity.MyLocalDetailsActivity;
import com.belriren.activity.MyLocalFaqActivity;
import com.belriren.activity.NotificationActivity;
import com.belriren.activity.OfficialsCommitteesActivity;
import com.belriren.activity.UpcomingWorkActivity;

/**
 * LocalModuleNavigator
 *
 * <p>Utility class responsible for:
 * <ul>
 *     <li>Displaying popups explaining each local module</li>
 *     <li>Navigating to appropriate screens when the user confirms</li>
 * </ul>
 *
 * <p>All methods of this class are static.</p>
 */
public class LocalModuleNavigator {

    /**
     * Open the corresponding popup or screen based on the module title.
     *
     * <p>This determines:</p>
     * <ul>
     *     <li>Which popup description to show</li>
     *     <li>Which button text to display</li>
     *     <li>Which activity to launch on confirmation</li>
     * </ul>
     *
     * @param title   The module title selected by the user
     * @param context The calling context
     */
    public static void openModuleDetails(String title, Context context) {
        // Matching is exact and case-sensitive. A title that matches no case does nothing, and a
        // null title throws NullPointerException.
        switch (title) {

            case "My Local Overview":
                // The title is passed twice: once as the popup text and once as the key that
                // navigateToModule matches.
                showModulePopup(context, title,
                        R.string.local_module_overview_desc,
                        R.string.go_to_my_local,
                        title);
                break;

            case "Upcoming Work":
                showModulePopup(context, title,
                        R.string.upcoming_work_desc,
                        R.string.go_to_upcoming_work,
                        title);
                break;

            // The displayed title comes from a different resource, but callingFor keeps the
            // original title so navigation still matches.
            case "Officials & Committees":
                showModulePopup(context,
                        context.getString(R.string.officials_and_committees_),
                        R.string.officials_and_committees_desc,
                        R.string.go_to_officials_and_committees,
                        title);
                break;

            case "Governance Documents":
                showModulePopup(context, title,
                        R.string.governance_document_desc,
                        R.string.go_to_governance_document,
                        title);
                break;

            case "Forms":
                showModulePopup(context, title,
                        R.string.on_line_forms_desc,
                        R.string.go_to_on_line_forms,
                        title);
                break;

            // This label contains a literal newline between "SMS/" and "Text", and the incoming
            // title must contain it too.
            case "Push Notifications & SMS/\nText Messages":
                showModulePopup(context, title,
                        R.string.on_push_notification_sms_desc,
                        R.string.go_to_local_notification,
                        title);
                break;

            // FAQ opens its screen directly, with no popup.
            case "FAQ":
                Intent faq = new Intent(context, MyLocalFaqActivity.class);
                context.startActivity(faq);
                break;
        }
    }

    /**
     * Shows a popup describing the selected module.
     * When the user confirms, the popup closes and the user is navigated
     * to the corresponding module's screen.
     *
     * @param context    Context
     * @param title      Title of the module
     * @param descRes    Description resource
     * @param buttonRes  Button text resource
     * @param callingFor Module name to decide navigation
     */
    private static void showModulePopup(Context context,
                                        String title,
                                        int descRes,
                                        int buttonRes,
                                        final String callingFor) {

        // Configure and show custom xml dialog
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_90);
        // The context must be an Activity, since a Dialog needs a window to attach to. Cancelling
        // by the back key closes the popup without navigating.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_local_module_popup);

        // Lookups work only after setContentView; before it they return null.
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        TextView txtDesc = dialog.findViewById(R.id.txt_desc);

        txtTitle.setText(title);      // Set popup title
        txtDesc.setText(descRes);     // Set description text

        // Close icon
        View viewCancel = dialog.findViewById(R.id.iv_info);
        viewCancel.setOnClickListener(v -> dialog.dismiss());

        // "Go to ..." button
        Button btnOkay = dialog.findViewById(R.id.btn_okay);
        btnOkay.setText(buttonRes);
        btnOkay.setOnClickListener(v -> {
            // The popup is closed before the next screen starts, so it is not still open when the
            // user comes back.
            dialog.dismiss();
            navigateToModule(context, callingFor);
        });

        dialog.show();
    }

    /**
     * Navigate to different activities/screens based on module selected.
     *
     * Includes:
     * - Activities (e.g., UpcomingWorkActivity, MyLocalDetailsActivity)
     * - Bundled navigations (e.g., NotificationActivity with IS_LOCAL flag)
     * - Governance documents and forms
     *
     * @param context    Context
     * @param callingFor Module title
     */
    private static void navigateToModule(Context context, String callingFor) {
        Intent intent = null;
        Bundle bundle = null;

        // The governance and form cases start their own activity and leave intent null. The
        // notification case returns early. Only the first three cases reach the start at the end.
        switch (callingFor) {

            case "My Local Overview":
                intent = new Intent(context, MyLocalDetailsActivity.class);
                break;

            case "Upcoming Work":
                intent = new Intent(context, UpcomingWorkActivity.class);
                break;

            case "Officials & Committees":
                intent = new Intent(context, OfficialsCommitteesActivity.class);
                break;

            case "Governance Documents":
                // false selects Governance Documents and true selects Forms, under the same key.
                openGovernanceForm(context, Boolean.FALSE);
                break;

            case "Forms":
                openGovernanceForm(context, Boolean.TRUE);
                break;

            case "Push Notifications & SMS/\nText Messages":
                // Opens LOCAL notifications screen
                bundle = new Bundle();
                // The receiving screen must read this same literal key.
                bundle.putBoolean("IS_LOCAL", true);
                intent = new Intent(context, NotificationActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Returns here so the activity is not started a second time below.
                return;
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the governance form screen.
     *
     * @param context  Context
     * @param isOnline flag stored under the online form key; true for Forms,
     *                 false for Governance Documents
     */
    private static void openGovernanceForm(Context context, Boolean isOnline) {
        Bundle bundle = new Bundle();
        // The Boolean is unboxed here, so null would throw. Only TRUE or FALSE are passed in.
        bundle.putBoolean(AppConstants.onlineFormKey, isOnline);
        Intent intent = new Intent(context, GovernanceOnlineFormActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
