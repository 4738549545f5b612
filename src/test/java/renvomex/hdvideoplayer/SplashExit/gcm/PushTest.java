/*
 * Exercises the push path from end to end under Robolectric. A JSON payload goes into the
 * notification extender service, which posts notifications off the main thread. A tap or an alarm
 * then starts NotificationService, which opens a store link and cancels or advances the
 * notifications. The app and push helpers build payloads, send and runStartedService drive the two
 * services, and waitFor polls the main looper until a result appears. The extender's static
 * counter and list are shared across tests, so they are reset before each one.
 */
package renvomex.hdvideoplayer.SplashExit.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.onesignal.OSNotificationReceivedResult;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // These are static, so they outlive a test. Resetting them makes high-priority ids start
        // at 1 (Alpha 1, Beta 2, Gamma 3) and leaves no queued models behind.
        CustomNotificationExtender.notificationCount = 1;
        CustomNotificationExtender.listGcmModels = new ArrayList<>();
    }

    /**
     * The "message" value becomes the description text, e.g. "Try Beta". A null banner makes
     * org.json drop the banner_url key, so Gamma covers a missing banner while Beta covers an
     * empty one.
     */
    private static JSONObject app(String name, String banner) throws Exception {
        return new JSONObject().put("app_name", name).put("message", "Try " + name).put("icon_url", "")
                .put("banner_url", banner).put("play_link", "market://details?id=" + name);
    }

    private static String push(String priority, JSONObject... apps) throws Exception {
        // The apps go in as a JSON string, not a nested array, and militime is a string of
        // milliseconds. The queued test expects the next alarm 60000 ms after a tap.
        JSONObject data = new JSONObject().put("apps", new JSONArray(java.util.Arrays.asList(apps)).toString())
                .put("militime", "60000");
        // A null priority leaves the key out entirely; the last test expects such a push to post
        // nothing.
        return (priority == null ? data : data.put("priority", priority)).toString();
    }

    /** Sends a push as the push service does: to the extender, which handles it on its own thread. */
    private void send(String additionalData) {
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName())
                .putExtra("additionalData", additionalData);
        // Only one start command is delivered and the work continues on the extender's own thread,
        // so callers poll with waitFor.
        Robolectric.buildService(CustomNotificationExtender.class, intent).create().startCommand(0, 1);
    }

    /** Runs the service that a tap or a broadcast started, as the system would. */
    private void runStartedService() {
        Intent started = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    private static <T> T waitFor(Supplier<T> value) {
        // Checks once, then idles the main looper and sleeps 10 ms between tries for up to 10
        // seconds. On timeout it returns null, so the caller's next assertion or dereference
        // fails.
        long end = System.currentTimeMillis() + 10000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            result = value.get();
        }
        return result;
    }

    private Notification waitForNotification(int id, String name) {
        return waitFor(() -> {
            Notification n = shadowOf(notifications).getNotification(id);
            // The name is matched as well as the id because the queued flow reuses id 0, first for
            // Alpha and later for Beta.
            return n != null && name.equals(text(n, R.id.txtAppName)) ? n : null;
        });
    }

    private String text(Notification notification, int id) {
        // The content is a RemoteViews, so it is inflated into a throwaway FrameLayout to read the
        // TextView.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent waitForOpenedLink() {
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startUpRegistersTheAlarmReceiver() {
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The |= keeps the flag set once any registered receiver matches both the type and the
            // alarm action.
            registered |= wrapper.getBroadcastReceiver() instanceof MyBroadcastReceiver
                    && wrapper.getIntentFilter().hasAction("renvomex.hdvideoplayer.alarm.ACTION");
        }
        assertTrue(registered);
    }

    @Test
    public void highPushPostsOneNotificationPerAppAndATapOpensItsLink() throws Exception {
        send(push("high", app("Alpha", "alpha.jpg"), app("Beta", ""), app("Gamma", null)));

        Notification first = waitForNotification(1, "Alpha");
        Notification second = waitForNotification(2, "Beta");
        assertEquals("Try Beta", text(second, R.id.txtAppDescription));
        // Only Alpha, whose banner is non-empty, gets an expanded view; empty and missing banners
        // leave it null.
        assertNotNull(first.bigContentView);
        assertNull(second.bigContentView);
        assertNull(waitForNotification(3, "Gamma").bigContentView);

        // The tap starts NotificationService, which opens Beta's link and cancels only id 2,
        // leaving Alpha's notification posted.
        second.contentIntent.send();
        runStartedService();
        assertEquals("market://details?id=Beta", waitForOpenedLink().getDataString());
        assertNull(shadowOf(notifications).getNotification(2));
        assertNotNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void queuedPushShowsTheHeadAndTheAlarmBringsTheNext() throws Exception {
        // Low priority posts only the head at id 0 and stores the whole list of 2 under GCMList.
        send(push("low", app("Alpha", ""), app("Beta", null)));
        Notification head = waitForNotification(0, "Alpha");
        assertEquals(2, new JSONArray(Globals.getPrefString(app, "GCMList")).length());

        long before = System.currentTimeMillis();
        head.contentIntent.send();
        runStartedService();
        assertEquals("market://details?id=Alpha", waitForOpenedLink().getDataString());
        // The tap drops the head. The stored entry uses the key appname, not the payload's
        // app_name.
        JSONArray left = new JSONArray(Globals.getPrefString(app, "GCMList"));
        assertEquals(1, left.length());
        assertEquals("Beta", left.getJSONObject(0).getString("appname"));
        ShadowAlarmManager.ScheduledAlarm alarm = waitFor(() ->
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // The alarm must fall 60000 ms after the tap, bounded by the time read before the tap and
        // by now.
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);

        // Firing the alarm starts NotificationService again, which posts the next entry, Beta, at
        // the same id 0.
        alarm.operation.send();
        runStartedService();
        assertNotNull(waitForNotification(0, "Beta"));
    }

    @Test
    public void pushWithoutPriorityPostsNothing() throws Exception {
        // Calls the processing method directly rather than through an intent, so one idle is
        // enough.
        CustomNotificationExtender extender = Robolectric.buildService(CustomNotificationExtender.class).create().get();
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload.additionalData = new JSONObject(push(null, app("Alpha", "")));

        assertTrue(extender.onNotificationProcessing(result));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CustomNotificationExtender.listGcmModels.isEmpty());
        assertEquals(1, CustomNotificationExtender.notificationCount);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
