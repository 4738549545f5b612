/*
 * Stand-in for the AppToast helper (cc.duduhuo.applicationtoast), a library not served here: shows
 * a plain Toast through the application context of the running process.
 */
package cc.duduhuo.applicationtoast;

import android.content.Context;
import android.widget.Toast;

public class AppToast {

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(application(), text, duration).show();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
