package renvomex.hdvideoplayer.SplashExit.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.RemoteViews;

import renvomex.hdvideoplayer.R;

/**
 * Creates the app's single notification channel and builds notifications bound to it. Android O
 * and later only.
 */
public class NotificationHelper extends ContextWrapper {

    public static final String CHANNEL_ONE_ID = "renvomex.hdvideoplayer.ONE";
    public static final String CHANNEL_ONE_NAME = "Channel One";
    private NotificationManager notifManager;

    /**
     * Registers notification channels, which can be used later by individual notifications.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationHelper(Context base) {
        super(base);
        // Re-creating an existing channel id does not reset its importance or the user's settings,
        // so a helper can be built per notification.
        createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {

        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.RED);
        // Show a badge and make notifications visible on the lock screen
        androidChannel.setShowBadge(true);
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getManager().createNotificationChannel(androidChannel);

    }

    private NotificationManager getManager() {
        // Fetched once on first use, then cached for this helper's lifetime.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }

    /**
     * Builds an ongoing notification on channel one; the big content view is only set when given.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getNotification1(RemoteViews contentView, RemoteViews customBigContentView, PendingIntent intent, Uri notification) {

        if (customBigContentView != null) {

            // From Android O the channel's sound and importance apply, so setSound here has no
            // effect on how it alerts.
            return new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(notification)
                    .setContentIntent(intent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContent(contentView)
                    .setCustomBigContentView(customBigContentView);

        } else {
            return new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(notification)
                    .setContentIntent(intent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContent(contentView);
        }


    }

}
