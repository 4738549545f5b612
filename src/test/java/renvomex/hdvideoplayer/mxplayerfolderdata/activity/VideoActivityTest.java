/*
 * One Robolectric test starts VideoActivity with a CategoriesNameModel under "video". It checks
 * that the model's first value becomes the title, the player plays, and the thumbnail view carries
 * the second value as its content description. It also checks that the back button finishes the
 * activity.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.model.CategoriesNameModel;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsTheGivenVideoAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video", new CategoriesNameModel("Top song", "k3yAbc"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertEquals("Top song", ((TextView) activity.findViewById(R.id.mx_title)).getText().toString());
        // isPlaying comes from the YouTube player stub, which reports playing once play has been
        // called.
        assertTrue(activity.youTubePlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ytpView).getVisibility());
        assertEquals("k3yAbc", activity.findViewById(R.id.yttView).getContentDescription());

        activity.findViewById(R.id.mx_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
