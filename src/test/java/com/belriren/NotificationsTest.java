/*
 * Robolectric tests of the notification flow, run against the backend that BackendRule provides.
 * They cover the bell list, the push service and the alert a pushed notice raises. List tests tap
 * the bell on Home, wait for rows or the empty message, and then check paging, tabs, copying,
 * clearing and row taps. Push tests start FCMListnerService with a messaging intent and take the
 * content intent of the notification it posts. They then open that intent, so MainActivity runs
 * the forwarding, and read the result through the next started activity, the alert and the
 * backend's badge count.
 */
package com.belriren;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.MainActivity;
import com.belriren.activity.NotificationActivity;
import com.belriren.activity.UpcomingWorkActivity;
import com.belriren.fcm.FCMListnerService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.PreferenceStore;
import app.common.SessionManager;

import static com.belriren.Ui.awaitToast;
import static com.belriren.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a new rule and the
     * backend state it holds.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the bell on Home and opens the notification list. */
    private NotificationActivity openListFromHome(MainActivity main) {
        main.findViewById(R.id.img_notification).performClick();
        // The bell tap only queues the start, so the list screen comes from the next started
        // activity.
        NotificationActivity list = BackendRule.openNext(NotificationActivity.class);
        // Either condition ends the wait, so the helper also returns for a list that loads empty;
        // waiting only for rows would never finish then.
        BackendRule.waitFor(() -> rows(list).getAdapter().getItemCount() > 0
                || list.findViewById(R.id.txt_no_new_msg).getVisibility() == View.VISIBLE);
        return list;
    }

    private static RecyclerView rows(NotificationActivity list) {
        return list.findViewById(R.id.rv_notification);
    }

    private static TextView rowText(NotificationActivity list, int position, int id) {
        return row(rows(list), position).findViewById(id);
    }

    /**
     * Pushes one message with the given type, id and detail id, then returns the intent that
     * tapping its notification would send.
     */
    private Intent pushAndTap(String type, String id, String detailId) {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("notificationType", type).putExtra("notificationId", id)
                .putExtra("title", "New notice").putExtra("detailId", detailId);
        Robolectric.buildService(FCMListnerService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits until the manager holds two or more notifications, and only those with a
        // content intent count as tappable.
        BackendRule.waitFor(() -> shadowOf(manager).size() >= 2);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.contentIntent != null) {
                // The badge number on the tapped notification is expected to be 10 for the
                // signed-in member; once the notice is opened it drops to 9.
                assertEquals(10, notification.number);
                return shadowOf(notification.contentIntent).getSavedIntent();
            }
        }
        // Reached when no posted notification has a content intent.
        throw new AssertionError("no notification to tap");
    }

    /** The in-app alert a screen shows for a notification it was opened with. */
    private AlertDialog awaitAlert() {
        // The latest dialog alone is not enough: it must also carry the alert title, so a dialog
        // from another step can't end the wait.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && app.getString(R.string.alert).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bellOpensGlobalAndLocalListsPagedByTwenty() {
        NotificationActivity list = openListFromHome(BackendRule.signInAsMember());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ln_layout_btns).getVisibility());
        // The first page holds 20 rows.
        assertEquals(20, rows(list).getAdapter().getItemCount());
        assertEquals("5 minutes ago", rowText(list, 0, R.id.txt_noti_date).getText().toString());
        assertTrue(rowText(list, 0, R.id.txt_noti_title).getText().toString().startsWith("Dues for the new quarter"));

        // Binding row 19, the last row of the first page, is expected to fetch the next page,
        // which takes the count from 20 to 22.
        rowText(list, 19, R.id.txt_noti_title);
        BackendRule.waitFor(() -> rows(list).getAdapter().getItemCount() == 22);

        // A long press on a title copies its text and confirms this with a toast.
        rowText(list, 0, R.id.txt_noti_title).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Dues for the new quarter"));
        assertEquals(list.getString(R.string.notification_txt_copy_msg), ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.txt_local).performClick();
        // The local tab reloads the list with that local's notices, which is 2 rows here.
        BackendRule.waitFor(() -> rows(list).getAdapter().getItemCount() == 2);
        // The trailing spaces are part of the expected title text.
        assertEquals("Local 1414: extra gangs needed for Berth 12 on Tuesday.  ",
                rowText(list, 0, R.id.txt_noti_title).getText().toString());
    }

    @Test
    public void memberOfALocalWithoutLocalNoticesSeesNoTabs() {
        // A primary local of BATR has no local notices, so the tab bar stays hidden and only the
        // global list shows.
        backend.user(BackendRule.MEMBER_PHONE).addProperty("primaryLocal", "BATR");
        NotificationActivity list = openListFromHome(BackendRule.signInAsMember());
        assertEquals(View.GONE, list.findViewById(R.id.ln_layout_btns).getVisibility());
        assertEquals(20, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void clearAllEmptiesTheListOnTheBackendAndThenDoesNothing() throws Exception {
        NotificationActivity list = openListFromHome(BackendRule.signInAsMember());
        list.findViewById(R.id.txt_clear).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(list.getString(R.string.notification_clear));
        assertEquals(0, rows(list).getAdapter().getItemCount());
        TextView empty = list.findViewById(R.id.txt_no_new_msg);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(list.getString(R.string.no_data_availiable), empty.getText().toString());
        // Clearing resets the unread badge count on the backend to 0, not just the rows on screen.
        assertEquals("{\"badgeCount\":\"0\"}", backend.call("GET", "secure/notifications/badge-count.json", null).toString());

        // With the list empty, Clear shows no new dialog, so the latest dialog is still the first
        // confirmation.
        list.findViewById(R.id.txt_clear).performClick();
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedClearKeepsTheRows() {
        NotificationActivity list = openListFromHome(BackendRule.signInAsMember());
        // Ending the session on the backend makes the clear call fail with the expired-session
        // toast, and the 20 rows stay.
        backend.server.state().endSession(SessionManager.getInstance().getSessionKey());
        list.findViewById(R.id.txt_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("Your session has expired. Please log in again.");
        assertEquals(20, rows(list).getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.txt_no_new_msg).getVisibility());
    }

    @Test
    public void tappingUpcomingWorkOpensItsItemAndPlainNoticeNothing() {
        NotificationActivity list = openListFromHome(BackendRule.signInAsMember());
        // Row 0 is a plain notice, so tapping it starts nothing; row 1 is upcoming work and opens
        // item 301.
        rowText(list, 0, R.id.txt_noti_title).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        rowText(list, 1, R.id.txt_noti_title).performClick();
        Intent work = BackendRule.nextStarted(UpcomingWorkActivity.class);
        assertEquals("301", work.getStringExtra("UPCOMING_WORK_ID"));
        assertTrue(work.getBooleanExtra("IS_FROM_NOTIFICATION_KEY", false));
    }

    @Test
    public void pushPostsANotificationWhoseTapOpensTheTarget() {
        BackendRule.signInAsMember();
        Intent tap = pushAndTap("LUW", "7002", "301");
        // The tap goes first to MainActivity with the notification id, and MainActivity then
        // starts UpcomingWorkActivity.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7002", tap.getStringExtra("notification_id"));

        BackendRule.open(tap);
        Intent work = BackendRule.nextStarted(UpcomingWorkActivity.class);
        assertEquals("301", work.getStringExtra("UPCOMING_WORK_ID"));
    }

    @Test
    public void newTokenIsStoredAndBroadcast() {
        // A one-element array lets the anonymous receiver write the result back, because a
        // captured local must be effectively final.
        String[] received = new String[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra("token");
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.buildService(FCMListnerService.class,
                new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-token-1")).create().startCommand(0, 1);
        // The assertion follows the service start with no wait.
        assertEquals("device-token-1", received[0]);
        assertEquals("device-token-1", PreferenceStore.getInstance(app).getString("FCM_DEVICE_TOKEN", null));
    }

    @Test
    public void openedNoticeIsMarkedReadAndAlertsWithOkAndCancel() throws Exception {
        BackendRule.signInAsMember();
        BackendRule.open(pushAndTap("LUW", "7002", "301"));
        // This takes the start that MainActivity forwards, so the start checked after OK is a new
        // one caused by the alert's button.
        BackendRule.nextStarted();
        AlertDialog alert = awaitAlert();
        assertEquals("New work posted for your local: Pier 7 container vessel, Monday 7 AM.",
                shadowOf(alert).getMessage().toString());
        // Opening notice 7002 marks it read on the backend, so the badge count falls from 10 to 9.
        assertEquals("{\"badgeCount\":\"9\"}", backend.call("GET", "secure/notifications/badge-count.json", null).toString());
        assertEquals(View.VISIBLE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("301", BackendRule.nextStarted(UpcomingWorkActivity.class).getStringExtra("UPCOMING_WORK_ID"));
    }

    @Test
    public void plainNoticeAlertsWithOnlyOk() {
        BackendRule.signInAsMember();
        BackendRule.open(pushAndTap("PN", "7001", null));
        AlertDialog alert = awaitAlert();
        // A plain notice has no target, so its alert hides Cancel and its OK button starts
        // nothing.
        assertFalse(alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
