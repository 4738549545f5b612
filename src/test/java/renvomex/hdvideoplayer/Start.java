/*
 * Replays a scripted session on a stack of activities. The open helper builds and resumes each
 * activity and delivers the connectivity broadcast. The start method applies each step to the
 * activity on top, then settle gives the main looper and other threads two seconds. The outcome of
 * a step decides whether a newly started activity is pushed or a finished one is popped, with its
 * result handed to the screen below. printTexts and a drawn bitmap then report the final screen.
 */
package renvomex.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command, not a test (the test command runs only *Test classes): starts one activity
 * under Robolectric as the launcher or "am start" would. -Dactivity names it (".x.Y" is relative to
 * the package; none means the manifest's launcher), -Dextras="key=value;key=value" gives string
 * extras, -Dmedia.folder lists that folder's videos through the media stand-in, and
 * -Dtaps="back;ID;ID:ROW" then presses back or taps views (ID:ROW is a row of a list or a tab of a
 * bar) on the screen in front, following the screens the app opens and the results they give back.
 * It prints the texts and list sizes that the front screen and its dialog show and writes
 * target/start-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("media.folder") != null) {
            // The storage permissions are granted first so that media queries are allowed. The
            // provider is loaded by name and registered under "media", the MediaStore authority,
            // so those queries reach it.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName("media.VideoFolderProvider"), "media");
        }
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            // Splitting at the first '=' keeps any later ones in the value, so "a=b=c" gives key a
            // and value "b=c". Pairs with no '=' or with an empty key are skipped.
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        ArrayDeque<Activity> screens = new ArrayDeque<>();
        screens.push(open(intent));
        for (String step : System.getProperty("taps", "").split(";")) {
            // An unset property splits into one empty step, and a trailing ';' adds another; both
            // are ignored.
            if (step.isEmpty()) {
                continue;
            }
            Activity front = screens.peek();
            if (step.equals("back")) {
                front.onBackPressed();
            } else {
                String[] idAndRow = step.split(":");
                View view = front.findViewById(front.getResources().getIdentifier(idAndRow[0], "id", app.getPackageName()));
                if (idAndRow.length > 1) {
                    // A list or bar creates its children only on layout, so it is laid out at
                    // 1080x1920 first. ROW then indexes the laid-out children, not adapter
                    // positions.
                    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, 1080, 1920);
                    view = ((ViewGroup) view).getChildAt(Integer.parseInt(idAndRow[1]));
                }
                view.performClick();
            }
            settle();
            System.out.println("== " + step);
            // Only one started service is reported per step.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                System.out.println("== service started: " + service.getComponent().getClassName());
            }
            ShadowActivity.IntentForResult next = shadowOf(front).getNextStartedActivityForResult();
            // An explicit target becomes the new front screen, while an implicit one, such as a
            // link, is only printed.
            if (next != null && next.intent.getComponent() != null) {
                screens.push(open(next.intent));
            } else if (next != null) {
                System.out.println("== opens " + next.intent);
            } else if (front.isFinishing() && screens.size() > 1) {
                screens.pop();
                shadowOf(screens.peek()).receiveResult(front.getIntent(), shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
                settle();
            }
        }
        Activity activity = screens.peek();
        Class<? extends Activity> type = activity.getClass();
        System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // createBitmap throws on a zero size, so a root that was never laid out still gives a 1x1
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named by the activity's simple name and overwritten on each run. The target
        // directory must already exist, or the stream cannot be opened.
        File png = new File("target/start-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The system's sticky connectivity broadcast, which a receiver gets as soon as it registers.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        return activity;
    }

    private static void settle() throws InterruptedException {
        // Always waits the full two seconds, idling every 20 ms, so work posted from other threads
        // in that time also runs.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // The adapter's count covers every item, not just the rows on screen; the laid-out
            // rows are still visited below and print their own texts.
            System.out.println("[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
