/*
 * Takes a notification id from an incoming broadcast, asks the server to mark it read, and
 * rebroadcasts the first returned notification's type and description under DIALOG_ACTION. The
 * request is asynchronous, so that second broadcast is sent from the response callback after
 * onReceive has returned.
 */
package com.belriren.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.belriren.models.NotifocationDetailModel;
import com.belriren.models.NotifocationModel;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;
import com.google.gson.Gson;

import app.common.AppConstants;
import app.common.SessionManager;

import java.net.HttpURLConnection;

/**
 * Receives the id of a notification that a screen was opened from, marks it read on the server
 * and hands its type (with its item's id) and text on to the screen's dialog receiver.
 */
public class FcmMessageReceiver extends BroadcastReceiver {
    /**
     * Any receiver meant to show the dialog must register for this exact action string.
     */
    public static final String DIALOG_ACTION = "com.eatsy.eatsy.NotificationDialogBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String notificationId = intent.getStringExtra(AppConstants.notificationIdKey);
        // Without an id no request is made and nothing is rebroadcast.
        if (notificationId == null || notificationId.isEmpty()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://app.portal.example/main/api/secure/notifications/read-notification.json?userNotificationId=" + notificationId,
                (response, statusCode) -> {
                    // A non-200 reply ends here silently, and the notification is not forwarded.
                    if (statusCode != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    NotifocationModel model = new Gson().fromJson(response, NotifocationModel.class);
                    if (model == null || model.getNotifications() == null || model.getNotifications().isEmpty()) {
                        return;
                    }
                    // Only the first notification in the reply is forwarded; any others are
                    // ignored.
                    NotifocationDetailModel notification = model.getNotifications().get(0);
                    Intent dialogIntent = new Intent(DIALOG_ACTION);
                    // Handed on as AppUtils.openNotificationTarget reads it, "type~~detailId"; "PN" opens
                    // nothing and stays as it is.
                    String type = notification.getNotificationType();
                    // For type "LUW" with detail id "42" the extra is "LUW~~42", while "pn" is
                    // sent unchanged because the check ignores case; a null type yields
                    // "null~~42".
                    dialogIntent.putExtra(AppConstants.notificationTypeKey,
                            "PN".equalsIgnoreCase(type) ? type : type + "~~" + notification.getDetailId());
                    dialogIntent.putExtra(AppConstants.messageKey, notification.getNotificationDescription());
                    appContext.sendBroadcast(dialogIntent);
                });
        // The header must be set before the request is queued, and the session key is read at the
        // moment the broadcast arrives.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }
}
