package notification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The "Default Channel Id" notification channel that FCMListnerService posts to: creates it, tells
 * whether notifications are off, and opens its system settings.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "Default Channel Id";

    private final Context context;
    private final NotificationManagerCompat notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
        notificationManager.createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(CHANNEL_ID)
                        .build());
    }

    /**
     * True if the app's notifications are off or the channel's importance is NONE.
     */
    public boolean isNotificationDisabled() {
        if (!notificationManager.areNotificationsEnabled()) {
            return true;
        }
        NotificationChannelCompat channel = notificationManager.getNotificationChannelCompat(CHANNEL_ID);
        return channel != null && channel.getImportance() == NotificationManagerCompat.IMPORTANCE_NONE;
    }

    /**
     * New task, because HomeActivity hands in the application context.
     */
    public void openChannelSettings() {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, CHANNEL_ID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
