/*
 * Intercepts OneSignal pushes and posts its own app-promotion notifications. The payload's
 * additionalData holds "priority" and an "apps" string containing a JSON array. With priority
 * "high", each entry becomes a GCMModel with a new notification id and is posted at once. With any
 * other priority, entries are appended to a static queue, the whole queue is saved to preferences,
 * and only the entry that makes the queue size one is posted. Posting runs MyAsyncTask: it
 * downloads images and builds views in the background, then notifies on the main thread.
 */
package renvomex.hdvideoplayer.SplashExit.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

public class CustomNotificationExtender extends NotificationExtenderService {

    private NotificationHelper notificationHelper;
    /**
     * Starts at 1 and moves up by one for each high-priority entry. Its value is used as both the
     * notification id and the PendingIntent request code. For example, two pushes with two entries
     * each get ids 1, 2, 3 and 4. Being static, it returns to 1 when the process restarts.
     */
    public static int notificationCount = 1;
    /**
     * Shared by every instance in the process. It is written to preferences by saveList after each
     * add.
     */
    public static ArrayList<GCMModel> listGcmModels = new ArrayList<>();

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

        JSONObject data = receivedResult.payload.additionalData;
        Log.e("OneSignalExample", "NotificationID data: " + data);

        // A payload without data or without "priority" posts nothing, but still returns true.
        if (data != null && data.has("priority")) {

            try {

                Log.e("OneSignalExample", "NotificationID data: " + data);

                String priority = data.getString("priority");

                if (priority != null) {
                    if (priority.equals("high")) {

                        // getString throws when "apps" is absent. The outer catch swallows this,
                        // and nothing is posted.
                        if (data.getString("apps") != null && !data.getString("apps").equals("")) {

                            try {
                                JSONArray jsonArray = new JSONArray(data.getString("apps"));

                                if (jsonArray != null && jsonArray.length() > 0) {

                                    // The try wraps the whole loop, so a missing required key in
                                    // one entry throws and skips that entry and every entry after
                                    // it.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        GCMModel objGcmModel = new GCMModel();

                                        objGcmModel.setMessage(jsonArray.getJSONObject(i).getString("message"));

                                        // optString gives "" for a missing banner_url, so the
                                        // banner stays unset and the big layout is not built.
                                        if (!jsonArray.getJSONObject(i).optString("banner_url").equals("")) {
                                            objGcmModel.setBanner("http://promo.example/images/" + jsonArray.getJSONObject(i).getString("banner_url"));
                                        }

                                        objGcmModel.setIcon(jsonArray.getJSONObject(i).getString("icon_url"));
                                        objGcmModel.setPlaylink(jsonArray.getJSONObject(i).getString("play_link"));
                                        objGcmModel.setAppname(jsonArray.getJSONObject(i).getString("app_name"));
                                        // The post-increment gives this entry the current count
                                        // and moves the counter on for the next entry.
                                        objGcmModel.setPriority(notificationCount++);

                                        sendNotificationLow(objGcmModel);

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {

                        // Any priority other than "high" takes this queued path.
                        if (data.getString("apps") != null && !data.getString("apps").equals("")) {

                            try {
                                JSONArray jsonArray = new JSONArray(data.getString("apps"));

                                if (jsonArray != null && jsonArray.length() > 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        GCMModel objGcmModel = new GCMModel();

                                        objGcmModel.setMessage(jsonArray.getJSONObject(i).getString("message"));

                                        if (!jsonArray.getJSONObject(i).optString("banner_url").equals("")) {
                                            objGcmModel.setBanner("http://promo.example/images/" + jsonArray.getJSONObject(i).getString("banner_url"));
                                        }

                                        objGcmModel.setIcon(jsonArray.getJSONObject(i).getString("icon_url"));
                                        objGcmModel.setPlaylink(jsonArray.getJSONObject(i).getString("play_link"));
                                        objGcmModel.setAppname(jsonArray.getJSONObject(i).getString("app_name"));
                                        // militime comes from the outer payload, so every entry of
                                        // one push gets the same value.
                                        objGcmModel.setMilitime(data.getString("militime"));
                                        // All queued entries share priority 0. As a result, they
                                        // share notification id 0 and PendingIntent request code
                                        // 0.
                                        objGcmModel.setPriority(0);

                                        listGcmModels.add(objGcmModel);
                                        // persist the pending list
                                        saveList();


                                        // Size 1 only when the queue was empty before this add.
                                        // For example, with an empty queue and a push of three
                                        // entries, only the first is posted, and the sizes 2 and 3
                                        // post nothing.
                                        if (listGcmModels.size() == 1) {
                                            sendNotificationLow(objGcmModel);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning true tells OneSignal that this service handled the notification, so OneSignal
        // does not show its own.
        return true;
    }

    /**
     * Saves the whole queue as one Gson JSON string under "GCMList", replacing the value saved
     * before.
     */
    private void saveList() {
        String json = new Gson().toJson(listGcmModels);
        Globals.setPrefString(this, "GCMList", json);
    }


    private void sendNotificationLow(GCMModel objGcmModel) {
        Log.e("OneSignalExample", "NotificationID objGcmModel: " + objGcmModel);

        // The String array is given to execute so that doInBackground receives a String[] and its
        // cast holds.
        new MyAsyncTask(objGcmModel).execute(new String[0]);
    }

    /**
     * The builder and manager fields are filled in doInBackground and read in onPostExecute, so
     * they carry state between the two threads.
     */
    class MyAsyncTask extends AsyncTask {

        GCMModel objGcmModel;
        Notification.Builder builder;
        NotificationCompat.Builder compatBuilder;
        NotificationManager notificationManager;

        public MyAsyncTask(GCMModel gcmModel) {
            this.objGcmModel = gcmModel;
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // The varargs array passed to execute is the String[] itself, so this cast succeeds.
            return buildNotification((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after the background build; it posts whatever the build step
            // set up.
            showNotification((Bitmap) o);
        }

        /**
         * Runs on the background thread because getBitmapFromURL blocks on the network. It returns
         * null in all cases; the real output is the builder and manager fields.
         */
        protected Bitmap buildNotification(String... strings) {

            try {
                RemoteViews remoteViews = new RemoteViews(CustomNotificationExtender.this.getPackageName(),
                        R.layout.notification);

                // When the download fails, getBitmapFromURL returns null and the image view gets a
                // null bitmap.
                remoteViews.setImageViewBitmap(R.id.ivAppImage, getBitmapFromURL(objGcmModel.getIcon()));
                remoteViews.setTextViewText(R.id.txtAppName, objGcmModel.getAppname());
                remoteViews.setTextViewText(R.id.txtAppDescription, objGcmModel.getMessage());

                RemoteViews bigViews = null;

                if (objGcmModel.getBanner() != null && !objGcmModel.getBanner().equals("")) {
                    bigViews = new RemoteViews(CustomNotificationExtender.this.getPackageName(),
                            R.layout.notification_big);

                    // The icon is downloaded a second time for the big view.
                    bigViews.setImageViewBitmap(R.id.ivAppImage, getBitmapFromURL(objGcmModel.getIcon()));
                    bigViews.setImageViewBitmap(R.id.ivBanner, getBitmapFromURL(objGcmModel.getBanner()));
                    bigViews.setTextViewText(R.id.txtAppName, objGcmModel.getAppname());
                    bigViews.setTextViewText(R.id.txtAppDescription, objGcmModel.getMessage());
                }

                // Tapping the notification starts NotificationService with the entry's priority
                // and play link.
                Intent i = new Intent(CustomNotificationExtender.this, NotificationService.class);
                i.putExtra("priority", objGcmModel.getPriority());
                i.putExtra("playlink", objGcmModel.getPlaylink());

                // Using priority as the request code keeps PendingIntents for different ids apart.
                // FLAG_ONE_SHOT lets each one be sent once.
                PendingIntent intent = PendingIntent.getService(CustomNotificationExtender.this, objGcmModel.getPriority(),
                        i, PendingIntent.FLAG_ONE_SHOT);

                Uri notification = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // Android O and later need a notification channel, which NotificationHelper
                // creates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationHelper = new NotificationHelper(getApplicationContext());
                    builder = notificationHelper.getNotification1(remoteViews, bigViews, intent, notification);
                } else {
                    // Ongoing and not auto-cancelled, so neither a tap nor a swipe removes the
                    // notification.
                    compatBuilder = new NotificationCompat.Builder(CustomNotificationExtender.this)
                            .setSmallIcon(R.drawable.ic_bell_1)
                            .setTicker(getString(R.string.app_name))
                            .setSound(notification)
                            .setContentIntent(intent)
                            .setAutoCancel(false)
                            .setOngoing(true)
                            .setContent(remoteViews);

                    if (bigViews != null)
                        compatBuilder.setCustomBigContentView(bigViews);
                }

                // The manager is fetched last. If anything above throws, it stays null and
                // showNotification posts nothing.
                notificationManager =
                        (NotificationManager) CustomNotificationExtender.this.getSystemService(NOTIFICATION_SERVICE);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OneSignalExample", " " + e.getMessage());
            }

            return null;
        }


        protected void showNotification(Bitmap result) {

            super.onPostExecute(result);

            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The id is the priority, so a later notification with the same id replaces
                    // the earlier one; every queued entry uses id 0.
                    notificationManager.notify(objGcmModel.getPriority(), builder.build());
                } else {
                    notificationManager.notify(objGcmModel.getPriority(), compatBuilder.build());
                }
            }


        }


    }


    //getbitmap from url
    public static Bitmap getBitmapFromURL(String strURL) {
        // This call blocks on the network, so it is called here only from doInBackground. Any
        // IOException, including a malformed URL, returns null, and decodeStream also gives null
        // for data that is not an image.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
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
