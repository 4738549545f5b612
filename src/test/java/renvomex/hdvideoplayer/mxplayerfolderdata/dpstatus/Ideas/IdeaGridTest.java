/*
 * Robolectric tests of ideaGrid, which shows six images of the category named by the "url_path"
 * extra and pages through them with next and previous, wrapping at both ends. requested reads
 * which URL Glide was asked to load into an image view, so the tests check URLs instead of pixels.
 * The other tests cover a missing extra, an offline start and opening a tile in IdeaWall.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import renvomex.hdvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class IdeaGridTest {

    /**
     * Image n of the love category is LOVE + n + ").jpg". "%20" is the URL encoding of a space, so
     * the file name is "1 (n).jpg".
     */
    private static final String LOVE = "http://images.example/idea/love/1%20(";

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static ideaGrid start(String urlPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ideaGrid.class);
        // For null the extra is left out entirely, which is the case closesWithoutUrlPath checks.
        if (urlPath != null) {
            intent.putExtra("url_path", urlPath);
        }
        return Robolectric.buildActivity(ideaGrid.class, intent).setup().get();
    }

    /** The URL that Glide was last asked to load into this view, or null. */
    static Object requested(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag, so a view with no tag means nothing was
        // requested. The URL sits in a private field named model, read by reflection.
        // getDeclaredField finds it only if the request's own class declares it, and otherwise
        // throws NoSuchFieldException.
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static void click(ideaGrid grid, int id, int times) {
        for (int i = 0; i < times; i++) {
            grid.findViewById(id).performClick();
        }
    }

    @Test
    public void showsSixImagesOfTheCategoryAndPagesBySix() throws Exception {
        ideaGrid grid = start("love");
        assertEquals(LOVE + "1).jpg", requested(grid.findViewById(R.id.image01)));
        assertEquals(LOVE + "6).jpg", requested(grid.findViewById(R.id.image06)));

        // Page p shows images 6p+1 to 6p+6, so one next from page 0 gives images 7 to 12.
        click(grid, R.id.frm_next, 1);
        assertEquals(LOVE + "7).jpg", requested(grid.findViewById(R.id.image01)));
        assertEquals(LOVE + "12).jpg", requested(grid.findViewById(R.id.image06)));
    }

    @Test
    public void nextAtTheLastPageWrapsToTheFirstPage() throws Exception {
        ideaGrid grid = start("Hindi");
        // Nine nexts reach page 9, whose sixth image is 60, the last Hindi image. The next tap
        // wraps to page 0, and the one after that goes to page 1.
        click(grid, R.id.frm_next, 9);
        assertEquals("http://images.example/idea/Hindi/1%20(60).jpg", requested(grid.findViewById(R.id.image06)));

        click(grid, R.id.frm_next, 1);
        assertEquals("http://images.example/idea/Hindi/1%20(1).jpg", requested(grid.findViewById(R.id.image01)));
        assertEquals("http://images.example/idea/Hindi/1%20(6).jpg", requested(grid.findViewById(R.id.image06)));

        click(grid, R.id.frm_next, 1);
        assertEquals("http://images.example/idea/Hindi/1%20(7).jpg", requested(grid.findViewById(R.id.image01)));
    }

    @Test
    public void previousOnTheFirstPageWrapsToTheLastPage() throws Exception {
        ideaGrid grid = start("love");
        // Previous from page 0 wraps to the last love page, images 85 to 90. A second previous
        // goes back one page, to image 79.
        click(grid, R.id.frm_previous, 1);
        assertEquals(LOVE + "85).jpg", requested(grid.findViewById(R.id.image01)));
        assertEquals(LOVE + "90).jpg", requested(grid.findViewById(R.id.image06)));

        click(grid, R.id.frm_previous, 1);
        assertEquals(LOVE + "79).jpg", requested(grid.findViewById(R.id.image01)));
    }

    @Test
    public void closesWithoutUrlPath() {
        assertTrue(start(null).isFinishing());
    }

    @Test
    public void offlineShowsTheDialogWhoseButtonOpensNetworkSettings() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no image load starts and the connection dialog is shown instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        ideaGrid grid = start("love");

        assertNull(requested(grid.findViewById(R.id.image01)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(grid.getString(R.string.connection_title), shadowOf(dialog).getTitle().toString());
        assertEquals(grid.getString(R.string.connection_not_available),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An AlertDialog button click reaches its listener through a main-looper message, so the
        // looper is idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void aTileOpensThatImageInIdeaWall() throws Exception {
        ideaGrid grid = start("love");
        click(grid, R.id.frm_next, 1);
        // On page 1 the second tile holds image 6 + 2 = 8, which IdeaWall, built from the captured
        // intent, loads into imgWall.
        grid.findViewById(R.id.frmImage02).performClick();

        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(IdeaWall.class.getName(), opened.getComponent().getClassName());
        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, opened).setup().get();
        assertEquals(LOVE + "8).jpg", requested(wall.findViewById(R.id.imgWall)));
    }
}
