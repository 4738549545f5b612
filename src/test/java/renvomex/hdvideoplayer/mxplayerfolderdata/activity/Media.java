/*
 * Test helpers for the activity tests. setUp writes three 2 KB video files of zero bytes under a
 * root folder, registers VideoFolderProvider under the authority "media", makes AsyncTasks run
 * inline and resets static App state. launch then starts MainActivity, and openFolder taps a
 * folder row and starts the LocalVideoListActivity it asked for. row, text, color and player read
 * the screens. setUp has to run before launch, and openFolder needs the MainActivity that launch
 * returns.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import media.VideoFolderProvider;
import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayervideoview.MxVideoPlayerWidget;

/** Test helper: video files served by the media stand-in, the launcher over them, rows, the player. */
final class Media {

    /** Two folders: "Latest DP Status" (a, b) and "movies" (c), 2 KB each. */
    static void setUp(File root) throws IOException {
        // Two files go in the first folder and one in the second. Parent folders are made first
        // because Files.write does not create them.
        for (String name : new String[]{"Latest DP Status/a.mp4", "Latest DP Status/b.mp4", "movies/c.mp4"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
        }
        System.setProperty("media.folder", root.getPath());
        Robolectric.setupContentProvider(VideoFolderProvider.class, "media");
        // Runnable::run executes each AsyncTask on the calling thread, so its result is ready when
        // the call that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These App fields are static and can keep values from an earlier test in the same run, so
        // they are cleared on every setup.
        App.xdVideos = null;
        App.lastXdVideo = null;
        App.localMarkItems = null;
        LocalVideoListActivity.playFullscreen = true;
    }

    static MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static LocalVideoListActivity openFolder(MainActivity main, int position) {
        row(main, R.id.rvFolderList, position).performClick();
        return Robolectric.buildActivity(LocalVideoListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        // A RecyclerView gets view holders only after measure and layout, so the list is laid out
        // at a fixed 1080 by 1920. A position outside that area has no holder, and reading
        // itemView then throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int color(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getCurrentTextColor();
    }

    /** The video view of the full-screen player on top of the activity's window. */
    static ShadowVideoView player(Activity activity) {
        // Pending main-looper work runs first. The last child of the decor view is the most
        // recently added, and it must be the player widget.
        idle();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        View top = window.getChildAt(window.getChildCount() - 1);
        assertTrue(top instanceof MxVideoPlayerWidget);
        return shadowOf((VideoView) top.findViewById(R.id.mx_video));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
