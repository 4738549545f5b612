/*
 * Checks the launcher's folder list against the fixture that Media builds for each test: folder 0
 * holds two videos and folder 1, "movies", holds one video, "c". The tests cover row contents,
 * opening a folder, rescanning after a folder's last video is deleted, and the highlight of the
 * last played video. That highlight must survive a reset of the in-memory state.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.XDVideoService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        Media.setUp(tmp.getRoot());
    }

    /** Grouping by folder: one row per folder with its thumbnails, count, first size, badge. */
    @Test
    public void listsOneRowPerFolder() {
        MainActivity main = Media.launch();
        assertEquals(2, main.adapter.getItemCount());
        View first = Media.row(main, R.id.rvFolderList, 0);
        assertEquals("Latest DP Status", Media.text(first, R.id.tvFolderName));
        assertEquals("2 video", Media.text(first, R.id.tvVideoNum));
        assertEquals("2 KB", Media.text(first, R.id.tvVideoSize));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvnew).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.folder2).getVisibility());
        View second = Media.row(main, R.id.rvFolderList, 1);
        assertEquals("1 video", Media.text(second, R.id.tvVideoNum));
        // The badge shows only on the first folder.
        assertEquals(View.GONE, second.findViewById(R.id.tvnew).getVisibility());
    }

    /** A folder tap opens that folder's videos. */
    @Test
    public void folderTapOpensItsVideos() {
        LocalVideoListActivity list = Media.openFolder(Media.launch(), 1);
        assertEquals("movies", Media.text(list.getWindow().getDecorView(), R.id.tvListInfo));
        assertEquals(1, App.xdVideos.size());
        View row = Media.row(list, R.id.rvVideoList, 0);
        assertEquals("c", Media.text(row, R.id.tvTitle));
        assertEquals("2 KB", Media.text(row, R.id.tvSize));
    }

    /** Back on the launcher after a folder's last video was deleted, that folder is gone. */
    @Test
    public void returningRescansTheFolders() {
        MainActivity main = Media.launch();
        LocalVideoListActivity list = Media.openFolder(main, 1);
        // Menu entry 1 is delete, and btnRight confirms it, which empties folder 1.
        LocalVideoListActivityTest.menu(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        // Called directly to act as a return to the launcher; the idle lets the rescan finish.
        main.onRestart();
        Media.idle();
        assertEquals(1, main.adapter.getItemCount());
        assertEquals("Latest DP Status", Media.text(Media.row(main, R.id.rvFolderList, 0), R.id.tvFolderName));
    }

    /** The last played video and its folder are highlighted, and again after a new start. */
    @Test
    public void highlightsLastPlayedVideoAndFolder() {
        MainActivity main = Media.launch();
        LocalVideoListActivity list = Media.openFolder(main, 1);
        Media.row(list, R.id.rvVideoList, 0).performClick();
        int select = main.getResources().getColor(R.color.list_select_name_color);
        assertEquals(select, Media.color(Media.row(list, R.id.rvVideoList, 0), R.id.tvTitle));
        assertEquals(select, Media.color(Media.row(main, R.id.rvFolderList, 1), R.id.tvFolderName));
        assertNotEquals(select, Media.color(Media.row(main, R.id.rvFolderList, 0), R.id.tvFolderName));

        // Clearing the cached video and replacing the service drops the in-memory state. The
        // highlight after relaunch must therefore come from what was stored when the video played.
        App.lastXdVideo = null;
        App.xdService = new XDVideoService(main);
        MainActivity again = Media.launch();
        assertEquals(select, Media.color(Media.row(again, R.id.rvFolderList, 1), R.id.tvFolderName));
    }
}
