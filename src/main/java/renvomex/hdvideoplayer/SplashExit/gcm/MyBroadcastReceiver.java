/*
 * Turns each received broadcast into a start of NotificationService, with "isSend" set to true.
 */
package renvomex.hdvideoplayer.SplashExit.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {

    Context context;

    public MyBroadcastReceiver(Context context) {
        this.context = context;
    }

    /**
     * Android needs a public no-argument constructor to create a receiver itself; with this
     * constructor, the context field stays null.
     */
    public MyBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // onReceive uses the context passed to it, not the stored field, so both constructors
        // behave the same here.
        Intent i = new Intent(context.getApplicationContext(), NotificationService.class);
        i.putExtra("isSend", true);
        context.startService(i);

    }
}
