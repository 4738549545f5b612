/*
 * Plays one video using the intent extras "data", "title" and "thumb", or, when any of them is
 * missing, an XDVideo passed as "maxvideo". In both cases it opens MxVideoPlayerWidget through
 * startFullscreen, starts the widget embedded in this layout, sets the marquee title, and loads
 * the thumbnail into the widget with Glide.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.duduhuo.applicationtoast.AppToast;

import com.bumptech.glide.Glide;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;
import renvomex.hdvideoplayer.mxplayervideoview.MxVideoPlayerWidget;

public class LocalVideoPlayer extends BaseActivity {
    MxVideoPlayerWidget playerWidget;


    String dataPath;

    String videoTitle;

    String thumbUrl;

    LinearLayout backLayout;


    private String path;
    private String title;
    private String thumb;
    private XDVideo xdVideo;
    private long lastPosition = 0;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_local_video_player);

        titleView = (TextView) findViewById(R.id.tvvideotitle);
        backLayout = (LinearLayout) findViewById(R.id.llBack);


        backLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });


        Intent intent = getIntent();
        //get Data From Intent
        dataPath = intent.getStringExtra("data");
        //get Video Title From Intent
        videoTitle = intent.getStringExtra("title");

        //get Thumbnail Url
        thumbUrl = intent.getStringExtra("thumb");
        playerWidget = (MxVideoPlayerWidget) findViewById(R.id.mpw_video_player);

        // This branch needs all three extras to be non-null. Otherwise "maxvideo" must hold an
        // XDVideo, because its getters are called without a null check.
        if (dataPath != null && videoTitle != null && thumbUrl != null) {
            // Only the empty-path check below reads path here.
            path = dataPath;

            titleView.setText(videoTitle);
            titleView.setSelected(true);

            MxVideoPlayerWidget.startFullscreen(LocalVideoPlayer.this, MxVideoPlayerWidget.class, dataPath, videoTitle);

            playerWidget.startPlay(dataPath, 1, videoTitle);
            Glide.with(LocalVideoPlayer.this).load(thumbUrl).into(playerWidget.mThumbImageView);

        } else {
            this.xdVideo = (XDVideo) intent.getSerializableExtra("maxvideo");

            path = this.xdVideo.getData();
            title = this.xdVideo.getTitle();
            thumb = this.xdVideo.getVideoThumbnail();
            // Reads the saved position from App.xdService by the video's id.
            lastPosition = App.xdService.getPosition(this.xdVideo.get_id());

            titleView.setText(title);
            titleView.setSelected(true);

            MxVideoPlayerWidget.startFullscreen(LocalVideoPlayer.this, MxVideoPlayerWidget.class, path, title);


            playerWidget.startPlay(path, 1, title);
            Glide.with(LocalVideoPlayer.this).load(thumb).into(playerWidget.mThumbImageView);


        }


        // This check runs after playback was started in either branch, so an empty path only adds
        // a message.
        if (("").equals(path)) {
            AppToast.showToast("Video playback path is incorrect", Toast.LENGTH_LONG);
            return;
        }


    }
}
