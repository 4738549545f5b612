/*
 * Sets up OneSignal push handling when the process starts and registers MyBroadcastReceiver for a
 * custom alarm action, which it unregisters in onTerminate.
 */
package renvomex.hdvideoplayer.SplashExit.gcm;

import android.app.Application;
import android.content.IntentFilter;

import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // With these options, OneSignal does not prompt for location, shows pushes as
        // notifications even while the app is in front, unsubscribes when notifications are
        // disabled, and filters other GCM receivers.
        OneSignal.startInit(this)
                .autoPromptLocation(false)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .filterOtherGCMReceivers(true)
                .init();
        myBroadcastReceiver = new MyBroadcastReceiver(this);
        // This registers at runtime, so the receiver gets the action only while this process is
        // alive.
        registerReceiver(myBroadcastReceiver, new IntentFilter("renvomex.hdvideoplayer.alarm.ACTION"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(myBroadcastReceiver);
    }

}
