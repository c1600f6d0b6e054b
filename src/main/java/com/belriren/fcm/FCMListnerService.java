/*
 * Turns each FCM message that carries data into a grouped system notification, after first asking
 * the server for a badge count. onMessageReceived stores the payload and queues a GET request. Its
 * BadgeCountListener keeps that payload, updates badgeCount from the response and then builds the
 * notification. A session flag in SessionManager decides whether the badge number is used:
 * showNotification sets it, and countActiveNotifications clears it when no notifications remain.
 * New tokens are saved in the session and announced by a local broadcast.
 */
package com.belriren.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;

import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belriren.R;
import com.belriren.activity.HomeActivity;
import com.belriren.activity.MainActivity;
import com.belriren.models.NotifocationModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FCMListnerService extends FirebaseMessagingService
{
	/**
	 * Starts at 1 and changes only when a response carries a non-null count other than "0".
	 * Otherwise the last fetched value is reused for later notifications.
	 */
	private int badgeCount = 1;
	/**
	 * Holds only the latest payload. Each badge request keeps the payload stored when its
	 * listener is created.
	 */
	private Map<String, String> pendingData = new HashMap<>();

	@Override
	public void onCreate() {
		super.onCreate();
		LocalBroadcastManager.getInstance(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Messages with an empty data map are ignored, so they never reach showNotification.
		if (!remoteMessage.getData().isEmpty()) {
			Logger.logDebug("From: " + remoteMessage.getFrom());

			Context context = getApplicationContext();
			// Must be assigned before fetchBadgeCount, because the listener created there copies
			// the current pendingData into its own field.
			pendingData = remoteMessage.getData();
			fetchBadgeCount(context); // The notification is shown once the badge count has been fetched
		}
	}
	
	@Override public void onNewToken(String token){
		super.onNewToken(token);
		saveFcmToken(token);
		sendRegistrationToServer(token);
	}

	private void fetchBadgeCount(Context context){
			StringRequest stReq = StringRequest.getInstance(Request.Method.GET,
				"https://app.service.example/app/api/secure/notifications/badge-count.json", new BadgeCountListener(context));
		// Authenticates the badge request with the current session key.
		stReq.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(stReq);
	}

	private void countActiveNotifications(){
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//Active notifications can only be retrieved in API >= 23
			if (mNotificationManager != null) {
				StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
				int count = notifications.length;

				// When the user has cleared every notification, the flag is reset so the next
				// notification shows the fetched badgeCount instead of 1.
				if (count == 0)
					SessionManager.getInstance().setNotificationCountUpdate(Boolean.FALSE);
				Logger.logDebug("ActiveNotification: " + count);
			}
		}
	}

	private int applyNotificationStyle(NotificationCompat.Builder mBuilder){
		// Returns the small icon and also sets the accent color on the builder it is given, so it
		// must receive the builder being built.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lollipop and later get the accent color and the notification icon
			mBuilder.setColor(0x7D888C);
			return R.drawable.ila_notification;
		}
		return R.drawable.ila_app_icon;
	}

	private void showNotification(String notificationType, String title, String notificationId,
								  String detailId){
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("NOTIFICATION_TYPES_KEY", notificationType);
		intent.putExtra(AppConstants.notificationIdKey, notificationId);
		if ("LUW".equals(notificationType)) {
			intent.putExtra(AppConstants.upcomingWorkIdKey, detailId);
		}
		intent.putExtra("IS_FROM_NOTIFICATION_KEY", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent pIntent = null;
		// A time-based request code gives each notification its own PendingIntent, so
		// FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification still on
		// screen. From Android 12 an explicit mutability flag is required.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pIntent = PendingIntent.getActivity(getApplicationContext(),
					(int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		}else{
			pIntent = PendingIntent.getActivity(getApplicationContext(),
					(int) System.currentTimeMillis(), intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Bitmap ilaAppIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ila_app_icon);
		long when = System.currentTimeMillis();

		// Use the fetched badge count unless the count was already updated
		int notificationCount = (!SessionManager.getInstance().getNotificationCountUpdate()) ? badgeCount : 1;

		// setNumber gets badgeCount only while the session flag is false. With badgeCount 5, the
		// first notification after the user cleared them all shows 5, and the next one shows 1,
		// because this method sets the flag to true at its end.
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this, "Default Channel Id");
		mBuilder.setContentTitle(title)
				.setContentIntent(pIntent)
				.setSmallIcon(applyNotificationStyle(mBuilder))
				.setWhen(when)
				.setSound(defaultSoundUri)
				.setAutoCancel(true)
				.setGroup("com.android.ila.WORK_EMAIL")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(title))
				.setNumber(notificationCount)
				.setLargeIcon(ilaAppIcon);

		// The group summary shares the group key, so the app's notifications collapse into one
		// bundle. It is posted with the fixed id 0, so each call replaces the previous summary
		// instead of adding another.
		Notification summaryNotification = new NotificationCompat.Builder(this, "Default Channel Id")
				.setSmallIcon(R.drawable.ila_notification)
				.setStyle(new NotificationCompat.InboxStyle())
				.setGroup("com.android.ila.WORK_EMAIL")
				.setGroupSummary(true)
				.build();

		Random mGenerator = new Random();
		int mNotificationId = mGenerator.nextInt(8999) + 1000;//Generate number between 1000-9998

		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
		notificationManager.notify(mNotificationId, mBuilder.build());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			//Active notifications can only be retrieved in API >= 23
			if (mNotificationManager != null) {
				StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
				int count = notifications.length;
				// If the list still reports nothing right after posting, a second bare
				// notification in the same group is posted with the next id.
				if (count == 0) {
					NotificationCompat.Builder newBuilder = new NotificationCompat.Builder(this, "Default Channel Id")
							.setSmallIcon(R.drawable.ila_notification)
							.setGroup("com.android.ila.WORK_EMAIL");
					notificationManager.notify(mNotificationId + 1, newBuilder.build());
				}
			}
		}
		notificationManager.notify(0, summaryNotification);

		// Setting the flag here makes following notifications show 1 until
		// countActiveNotifications finds none active.
		HomeActivity.notificationOpened = true;
		SessionManager.getInstance().setNotificationCountUpdate(Boolean.TRUE);
	}

	private void showNotificationFromData(final Map<String, String> data) {
		String notificationType = data.get("notificationType");
		String notificationId = data.get("notificationId");
		String notificationTitle = data.get("title");
		String notificationDetailId = data.get("detailId");
		// Only detailId gets a default. A missing type, id or title is passed on as null, and a
		// null type just skips the LUW extra.
		if (notificationDetailId == null)
		{
			notificationDetailId = "";
		}
		showNotification(notificationType, notificationTitle, notificationId,
				notificationDetailId);
	}

	/**
	 * Broadcasts locally that the FCM token has been registered.
	 */
	private void sendRegistrationToServer(String token) {
		Logger.logDebug("sendRegistrationToServer");
		// Notify listeners that registration has completed.
		Intent registrationComplete = new Intent("registrationComplete");
		// In-app receivers registered with LocalBroadcastManager for the "registrationComplete"
		// action read the token from the "token" extra.
		registrationComplete.putExtra("token", token);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}

	private void saveFcmToken(String token){
		SessionManager.getInstance().setFcmDeviceToken(token);
	}

	private class BadgeCountListener implements StringRequest.StringRequestResponse{
		private Context context;
		private final Map<String, String> data = pendingData;
		public BadgeCountListener(Context context){
			this.context = context;
		}
		@Override
		public void onResponse(String response, int statusCode) {
			NotifocationModel notifModel = ResponseParser.getBadgeCount(context, response, statusCode);
			// The count arrives as a string. Null or "0" leaves badgeCount unchanged: after an
			// earlier "3", a "0" response still shows 3 if the flag is false.
			if (notifModel != null && notifModel.getBadgeCount() != null && !notifModel.getBadgeCount().equalsIgnoreCase("0"))
			{
				badgeCount = Integer.parseInt(notifModel.getBadgeCount());
				Logger.logDebug("notificationCount: " + badgeCount);
			}
			// Runs before the notification is built, so the flag reflects whether the user cleared
			// everything since the last notification.
			countActiveNotifications();
			showNotificationFromData(data);
		}
	}
}
