package renvomex.hdvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the image-status screens: gives them their activity and the no-internet dialog.
 */
public class LocalActivity extends AppCompatActivity {

    protected final AlertDialogManager alert = new AlertDialogManager();

    public Activity getActivity() {
        return this;
    }

    public static class AlertDialogManager {

        /**
         * Shows title and message with one button that opens the system's network settings.
         */
        public void showNointernetSettingDialog(final Activity activity, String title, String message) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    })
                    .show();
        }
    }
}
