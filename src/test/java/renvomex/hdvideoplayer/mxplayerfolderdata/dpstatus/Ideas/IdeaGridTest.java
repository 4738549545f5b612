package renvomex.hdvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdeaGridTest {
    @Test
    public void showsFirstPage() {
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class,
                new Intent().putExtra("url_path", "love")).setup().get();
        assertEquals(6, grid.imageIndex6);
    }
}
