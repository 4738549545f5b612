/*
 * Helpers for the video screens: a one-button message dialog and a jump to the system overlay
 * setting.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the video screens: a message dialog and the overlay permission request.
 */
public class BaseActivity extends AppCompatActivity {

    public void showAlertDialog(Activity activity, String title, CharSequence message) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public void requestManageOverlayPermission() {
        // The overlay setting screen exists from Android 6.0 onward; on earlier versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }
}
