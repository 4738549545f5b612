/*
 * Shows a promotional notification from a queue of GCMModel entries, which is stored as JSON in
 * preferences, and handles taps on that notification. A request with isSend true reads the queue
 * and posts its head entry. A tap comes back as a request without extras: it opens the head's play
 * link, drops the head, saves the queue and schedules an alarm broadcast for the next entry. Both
 * paths share the static CustomNotificationExtender.listGcmModels, which getGCMList reloads from
 * preferences before each use.
 */
package renvomex.hdvideoplayer.SplashExit.gcm;

import android.app.AlarmManager;
import android.app.IntentService;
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
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

public class NotificationService extends IntentService {

    private MyBroadcastReceiver myBroadcastReceiver;
    private AlarmManager manager;

    public NotificationService() {
        super("NotificationService");
    }

    /**
     * Schedules a one-time wake-up broadcast with the alarm ACTION string, time milliseconds after
     * the current wall-clock time; for example, time 60000 fires one minute from now. Request code
     * 0 and flags 0 make repeated calls reuse the same PendingIntent, so a new call replaces the
     * earlier alarm.
     */
    public void SetAlarm(long time) {
        myBroadcastReceiver = new MyBroadcastReceiver(this);

        Intent i = new Intent("renvomex.hdvideoplayer.alarm.ACTION");
        PendingIntent operation = PendingIntent.getBroadcast(this, 0, i, 0);
        manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Log.e("size 6", "setAlarm");
        manager.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + time, operation);
    }

    /**
     * Runs on the IntentService worker thread, so the blocking image downloads in sendNotification
     * do not hold up the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Send path: reloads the queue and posts only its first entry; later entries wait for
            // the tap-and-alarm cycle.
            if (intent.getBooleanExtra("isSend", false)) {
                getGCMList();
                if (CustomNotificationExtender.listGcmModels != null && CustomNotificationExtender.listGcmModels.size() > 0) {
                    sendNotification(CustomNotificationExtender.listGcmModels.get(0));
                }
                stopSelf();
            } else {
                // Tap path. The content intent built in sendNotification carries no extras, so a
                // tap arrives here with priority 0.
                int pri = intent.getIntExtra("priority", 0);
                Log.e("priority", " " + pri);
                String urlPlayStore = intent.getStringExtra("playlink");
                Log.e("priority1", " " + urlPlayStore);
                if (pri == 0) {
                    getGCMList();
                    Log.e("size 5", " " + CustomNotificationExtender.listGcmModels.size());
                    if (CustomNotificationExtender.listGcmModels.size() > 0) {
                        Intent Playstore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(CustomNotificationExtender.listGcmModels.get(0).getPlaylink()));
                        Playstore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Playstore);
                        // The head is removed before saveList, so the shortened queue is persisted
                        // and the next send shows the following entry instead of repeating this
                        // one.
                        CustomNotificationExtender.listGcmModels.remove(0);
                        saveList();
                        cancelNotification(pri);
                        Log.e("size 1", " " + CustomNotificationExtender.listGcmModels.size());
                        if (CustomNotificationExtender.listGcmModels.size() > 0) {
                            // militime is a decimal string of milliseconds added to now; for
                            // example, "3600000" schedules the alarm an hour later, and a
                            // non-numeric value throws NumberFormatException.
                            SetAlarm(Long.parseLong(CustomNotificationExtender.listGcmModels.get(0).getMilitime()));
                            stopSelf();
                        } else {
                            cancelNotification(0);
                            stopSelf();
                        }
                    } else {
                        cancelNotification(0);
                        stopSelf();
                    }

                } else {
                    // A nonzero priority cancels the notification with that id and opens the link
                    // from the playlink extra rather than the queue head.
                    cancelNotification(pri);
                    urlPlayStore=intent.getStringExtra("playlink");
                    Intent Playstore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(urlPlayStore));
                    Playstore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Playstore);

                }
            }
        } else {
            stopSelf();
        }
    }

    private void getGCMList() {
        Gson gson = new Gson();
        String json = Globals.getPrefString(this, "GCMList");

        if (json != null) {
            // The list is replaced only when stored JSON exists; otherwise the previous static
            // list is left as it was.
            CustomNotificationExtender.listGcmModels = new ArrayList<>();
            GCMModel[] GCMArray = gson.fromJson(json, GCMModel[].class);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that supports the
            // remove(0) in onHandleIntent.
            List<GCMModel> GCMList = Arrays.asList(GCMArray);
            CustomNotificationExtender.listGcmModels.addAll(new ArrayList<GCMModel>(GCMList));
        }
    }

    private void saveList() {
        Gson gson = new Gson();
        String json = gson.toJson(CustomNotificationExtender.listGcmModels);
        Globals.setPrefString(this, "GCMList", json);
    }

    private void sendNotification(GCMModel gcmModel) {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        contentView.setImageViewBitmap(R.id.ivAppImage, getBitmapFromURL(gcmModel.getIcon()));
        contentView.setTextViewText(R.id.txtAppName, gcmModel.getAppname());
        contentView.setTextViewText(R.id.txtAppDescription, gcmModel.getMessage());
        RemoteViews contentBigView = null;

        // The expanded layout is built only when the banner URL is non-empty; otherwise only the
        // compact view is set.
        if (gcmModel.getBanner() != null && !gcmModel.getBanner().equals("")) {

            contentBigView = new RemoteViews(getPackageName(), R.layout.notification_big);
            contentBigView.setImageViewBitmap(R.id.ivAppImage, getBitmapFromURL(gcmModel.getIcon()));
            contentBigView.setImageViewBitmap(R.id.ivBanner, getBitmapFromURL(gcmModel.getBanner()));
            contentBigView.setTextViewText(R.id.txtAppName, gcmModel.getAppname());
            contentBigView.setTextViewText(R.id.txtAppDescription, gcmModel.getMessage());
        }
        Intent yesReceive = new Intent(this, NotificationService.class);

        // The tap target is this service with no extras, keyed by the entry's priority as request
        // code; FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent PendingIntent1 = PendingIntent.getService(this, gcmModel.getPriority(), yesReceive, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;
        Notification notifyBuilder;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later go through NotificationHelper; both branches post with id 0, the id
        // that the tap path cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper mNotificationHelper = new NotificationHelper(getApplicationContext());
            Notification.Builder nb = mNotificationHelper.getNotification1(contentView, contentBigView, PendingIntent1,defaultSoundUri );
            mNotificationManager.notify(0, nb.build());
        } else {
            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(defaultSoundUri)
                    .setContentIntent(PendingIntent1)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContent(contentView);
            if (contentBigView != null) {
                mBuilder.setCustomBigContentView(contentBigView);
            }
            notifyBuilder = mBuilder.build();
            mNotificationManager.notify(0, notifyBuilder);
        }
    }

    public void cancelNotification(int notificationId) {
        NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nMgr.cancel(notificationId);
    }

    /*****
     * Get Bitmap from URL
     *********/
    public static Bitmap getBitmapFromURL(String strURL) {
        // The download blocks. Any IOException, including a malformed URL, returns null, and
        // decodeStream also gives null for undecodable data, so setImageViewBitmap can receive
        // null.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;

        } catch (IOException e) {
            return null;
        }
    }
}
