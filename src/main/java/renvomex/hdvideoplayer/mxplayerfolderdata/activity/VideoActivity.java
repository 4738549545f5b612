/*
 * Plays a single YouTube video described by a CategoriesNameModel, which the launching intent
 * passes under the key "video", using the YouTube Android Player API. onCreate reads the model,
 * shows its name in the header and initializes both a thumbnail view and a player view. Each view
 * reports back through the matching onInitializationSuccess overload. The thumbnail loader then
 * fetches the preview, while the player's success callback swaps the thumbnail out for the player,
 * cues the video and relies on the state listener's onLoaded to start playback. The thumbnail
 * loader is the one resource released in onDestroy.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.model.CategoriesNameModel;

/**
 * Extends YouTubeBaseActivity because the library requires a YouTubePlayerView to live in such an
 * activity or in its fragment.
 */
public class VideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener, YouTubeThumbnailView.OnInitializedListener {

    ImageView backButton;
    TextView titleView;
    CategoriesNameModel category;
    YouTubePlayer youTubePlayer;
    private YouTubePlayerView ytpView;
    private YouTubeThumbnailView yttView;
    private YouTubeThumbnailLoader youTubeThumbnailLoader;
    String youtubeUrl = "http://youtube.com/watch?v=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);

        // The launching intent must carry this extra; the following lines dereference it directly.
        category = getIntent().getParcelableExtra("video");
        Log.e("youtubeurl ", youtubeUrl+category.getYoutube_key());
        titleView = (TextView) findViewById(R.id.mx_title);
        backButton = (ImageView) findViewById(R.id.mx_back);
        titleView.setText(category.getName());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        ytpView = (YouTubePlayerView) findViewById(R.id.ytpView);
        yttView = (YouTubeThumbnailView) findViewById(R.id.yttView);
        // Both views start asynchronous initialization, and results arrive later through this
        // activity's two listener interfaces.
        ytpView.initialize("YOUR_YOUTUBE_API_KEY", this);
        yttView.initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result with request code 1010 and RESULT_OK closes this screen too, passing
        // RESULT_OK on to this activity's own caller.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The header back arrow also routes here, so both ways out play the same right-slide exit
        // animation.
        overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The thumbnail loader holds a connection to the YouTube service until it is released.
        if (youTubeThumbnailLoader != null) {
            youTubeThumbnailLoader.release();
        }
        super.onDestroy();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.youTubePlayer = player;
        this.youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        if (this.youTubePlayer == null) {
            return;
        }
        // When the player has restored its own state, cueing again would replace it, so the swap
        // and the cue happen only on a fresh start.
        if (!wasRestored) {
            yttView.setVisibility(View.GONE);
            ytpView.setVisibility(View.VISIBLE);
            // cueVideo loads the video without playing it; playback starts from the listener's
            // onLoaded.
            this.youTubePlayer.cueVideo(category.getYoutube_key());
            this.youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }

    }

    /**
     * Created as a field initializer, so it exists before onCreate and is non-null when the player
     * callback attaches it.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {
            // Start playback as soon as the cued video has loaded
            youTubePlayer.play();
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        // Kept so onDestroy can release it; the field stays null if thumbnail initialization
        // fails.
        this.youTubeThumbnailLoader = youTubeThumbnailLoader;
        youTubeThumbnailLoader.setOnThumbnailLoadedListener(new ThumbnailListener());
        // The loader draws the thumbnail for this key into the view it was created for;
        // ThumbnailListener's callbacks take no further action.
        youTubeThumbnailLoader.setVideo(category.getYoutube_key());
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

    }

    private final class ThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
        public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {

        }
    }


}
