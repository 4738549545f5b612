/*
 * Drives a folder's video list through the shared Media helpers, which build a video fixture in a
 * fresh temporary folder before each test and open the launcher and a folder. The tests cover a
 * tap that plays in place and the popup path through the overlay permission and the service that
 * owns the floating window. They also cover each long-press menu entry and sharing under the
 * platform's file-URI policy. The static menu helper is reused by MainActivityTest.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.dialog.XDVideoInfoDialog;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;
import renvomex.hdvideoplayer.mxplayerfolderdata.popupvideo.service.serv;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        // TemporaryFolder gives each test its own root and deletes it afterwards, so files deleted
        // in one test stay present in the next.
        Media.setUp(tmp.getRoot());
    }

    /** A tap plays the video full screen (the playback ad never fills) and is remembered. */
    @Test
    public void tapPlaysFullScreen() {
        LocalVideoListActivity list = Media.openFolder(Media.launch(), 0);
        // Row 1 is the folder's second video, so it matches this record.
        XDVideo b = App.xdVideos.get(1);
        Media.row(list, R.id.rvVideoList, 1).performClick();
        ShadowVideoView video = Media.player(list);
        assertEquals(b.getData(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The played video's id is remembered as a string setting.
        assertEquals(String.valueOf(b.get_id()), App.getInstance().getSetting("last_video_id", null));
    }

    /** With the launcher's popup switch on, a tap asks for overlay drawing, then plays over other apps; a pinch resizes it. */
    @Test
    public void popupSwitchPlaysOverOtherAppsAfterOverlayPermission() {
        MainActivity main = Media.launch();
        main.findViewById(R.id.swPopup).performClick();
        LocalVideoListActivity list = Media.openFolder(main, 1);
        // With overlays denied the tap shows a dialog, and its negative button leads to the
        // overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        Media.row(list, R.id.rvVideoList, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Media.idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(list).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        Media.row(list, R.id.rvVideoList, 0).performClick();
        Intent start = shadowOf(list).getNextStartedService();
        assertEquals(serv.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the start, so the service is created and started here by hand.
        serv service = Robolectric.buildService(serv.class, start).create().startCommand(0, 1).get();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews();
        // The popup is the last view the service added to its window manager.
        View popup = windows.get(windows.size() - 1);
        assertEquals(App.xdVideos.get(0).getData(), shadowOf((VideoView) popup.findViewById(R.id.popup_video)).getVideoPath());

        long t = SystemClock.uptimeMillis();
        // One finger goes down at (100,100). A second pointer at index 1 then joins 100 px away,
        // and the spread grows to 200 and then 400, four times the start; the popup's width ends
        // at 960.
        popup.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int span : new int[]{100, 200, 400}) {
            popup.dispatchTouchEvent(pinch(t, span == 100 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE, span));
        }
        assertEquals(960, popup.getLayoutParams().width);
        popup.findViewById(R.id.popup_close).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static MotionEvent pinch(long t, int action, int span) {
        // Two pointers with ids 0 and 1 on one row: pointer 0 at x 100 and pointer 1 at 100 plus
        // span, so span is their distance. The remaining arguments give zero meta and button
        // state, precision 1, and zero device, edge flags, source and flags.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = 100 + i * span;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The long-press menu's four actions; favourites once per path; delete drops row, record and entry. */
    @Test
    public void longPressMenuActions() {
        LocalVideoListActivity list = Media.openFolder(Media.launch(), 0);
        // The favourites screen is open before marking, so its adapter and its empty-text view
        // must update live.
        MarkLocalActivity marks = Robolectric.buildActivity(MarkLocalActivity.class).setup().get();
        XDVideo a = App.xdVideos.get(0);

        // Menu entries are 0 favourite, 1 delete, 2 info and 3 share. Delete comes last because it
        // removes the first row that the other steps use.
        menu(list, 0);
        assertEquals("Video has been collected。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, marks.markLocalAdapter.getItemCount());
        assertEquals(View.GONE, marks.tvMarkNone.getVisibility());
        // Marking the same video a second time only shows a toast; the stored list stays at one
        // item.
        menu(list, 0);
        assertEquals("The video is already in the favorites list。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.localMarkItems.size());

        menu(list, 2);
        XDVideoInfoDialog info = (XDVideoInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", Media.text(info.getWindow().getDecorView(), R.id.tvInfoName));

        menu(list, 3);
        // With no registered share receiver, sharing reports failure.
        assertEquals("Unable to share。", ShadowToast.getTextOfLatestToast());

        menu(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        assertFalse(new File(a.getData()).exists());
        Cursor rows = list.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // The fixture holds three videos, two in folder 0 and one in folder 1, so two rows remain.
        assertEquals(2, rows.getCount());
        assertNull(App.xdService.getXDVideo(a.get_id()));
        assertFalse(App.xdVideos.contains(a));
        // The next video, b, moves into the first row.
        assertEquals("b", Media.text(Media.row(list, R.id.rvVideoList, 0), R.id.tvTitle));
    }

    /** Share under the VM policy that a device sets at process start for the manifest's target starts the chooser. */
    @Test
    public void shareStartsChooserUnderStartUpVmPolicy() {
        LocalVideoListActivity list = Media.openFolder(Media.launch(), 0);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "example.share";
        receiver.activityInfo.name = "example.share.Share";
        // Registering a receiver for video sends makes the share resolvable.
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/*"), receiver);
        // As ActivityThread does when it binds the application.
        if (list.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            StrictMode.enableDeathOnFileUriExposure();
        }
        try {
            menu(list, 3);
        } finally {
            // The policy is process-wide static state, so it is turned off even when the share
            // throws, keeping it out of later tests.
            StrictMode.disableDeathOnFileUriExposure();
        }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());
    }

    /** Long-presses the first video and taps the given menu entry. */
    static void menu(LocalVideoListActivity list, int entry) {
        Media.row(list, R.id.rvVideoList, 0).performLongClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvMenu);
        // The entry index serves as both position and id, and no row view is passed.
        menu.performItemClick(null, entry, entry);
        Media.idle();
    }
}
