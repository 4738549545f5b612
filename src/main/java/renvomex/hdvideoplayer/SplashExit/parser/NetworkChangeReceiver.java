package renvomex.hdvideoplayer.SplashExit.parser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import renvomex.hdvideoplayer.SplashExit.activity.FinalExitActivity;

/**
 * Registered by FinalExitActivity for connectivity changes; each change makes the activity load
 * its lists again (from the server online, from the cache offline).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private Context context;

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        ((FinalExitActivity) context).setNetworkdetail();
    }
}
