/*
 * Robolectric tests that build the favourites, search and player activities straight from intents,
 * without going through MainActivity. Each test starts with App.xdVideos and App.localMarkItems
 * cleared and ends by tearing Glide down. Media supplies row layout, text reading and the lookup
 * of the full-screen player.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkGroup;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkItem;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;

/** The screens started on their own: favourites, search results, the player screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * One video shared by the search and player tests. Its path "/videos/clip.mp4" and title
     * "clip" are what both tests expect to see again.
     */
    private final XDVideo clip = new XDVideo(7, "/videos/clip.mp4", "clip", "clip.mp4", "/videos/clip.png", 10, "videos");

    @Before
    public void setUp() {
        App.xdVideos = null;
        App.localMarkItems = null;
    }

    @After
    public void tearDown() {
        // Glide keeps one instance per process, and tearing it down keeps requests from one test
        // out of the next.
        Glide.tearDown();
    }

    /** Favourites listed, or the "none" text. */
    @Test
    public void favouritesScreen() {
        MarkLocalActivity empty = Robolectric.buildActivity(MarkLocalActivity.class).setup().get();
        // With no favourites added, the screen shows its "none" text.
        assertEquals(View.VISIBLE, empty.tvMarkNone.getVisibility());

        App.markService.addMarkVideo(new MarkItem(1, "clip", "/videos/clip.png", MarkGroup.LOCAL, "/videos/clip.mp4", "videos", 0));
        // The cached list is cleared again after the add, as in setUp, before the second screen is
        // built.
        App.localMarkItems = null;
        MarkLocalActivity marks = Robolectric.buildActivity(MarkLocalActivity.class).setup().get();
        assertEquals(View.GONE, marks.tvMarkNone.getVisibility());
        assertEquals("clip", Media.text(Media.row(marks, R.id.rvMarkList, 0), R.id.tvMarkTitle));
    }

    /** Search results from App.xdVideos, a tap plays; the empty text without results. */
    @Test
    public void searchResults() {
        SearchListActivity none = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvNullInfo).getVisibility());

        // App.xdVideos gets a modifiable ArrayList holding clip, not the fixed-size list from
        // Collections.singletonList.
        App.xdVideos = new ArrayList<>(Collections.singletonList(clip));
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        assertEquals(View.GONE, search.findViewById(R.id.tvNullInfo).getVisibility());
        // Tapping the first result opens the full-screen player over the search window, so its
        // video path must be clip's.
        Media.row(search, R.id.rvVideoList, 0).performClick();
        assertEquals("/videos/clip.mp4", Media.player(search).getVideoPath());
    }

    /** The player screen from data/title/thumb extras or a serialized XDVideo; back closes. */
    @Test
    public void playerScreen() {
        LocalVideoPlayer fromExtras = Robolectric.buildActivity(LocalVideoPlayer.class, new Intent()
                .putExtra("data", "/videos/a.mp4").putExtra("title", "a").putExtra("thumb", "/videos/a.png")).setup().get();
        assertEquals("a", Media.text(fromExtras.getWindow().getDecorView(), R.id.tvvideotitle));
        assertEquals("/videos/a.mp4", Media.player(fromExtras).getVideoPath());
        // The embedded player inside mpw_video_player is given the same path as the full-screen
        // one.
        VideoView embedded = (VideoView) fromExtras.findViewById(R.id.mpw_video_player).findViewById(R.id.mx_video);
        assertEquals("/videos/a.mp4", shadowOf(embedded).getVideoPath());

        // Here the title and path come from the XDVideo under "maxvideo" instead of separate
        // extras.
        LocalVideoPlayer fromVideo = Robolectric.buildActivity(LocalVideoPlayer.class,
                new Intent().putExtra("maxvideo", clip)).setup().get();
        assertEquals("clip", Media.text(fromVideo.getWindow().getDecorView(), R.id.tvvideotitle));
        assertEquals("/videos/clip.mp4", Media.player(fromVideo).getVideoPath());
        fromVideo.findViewById(R.id.llBack).performClick();
        assertTrue(fromVideo.isFinishing());
    }
}
