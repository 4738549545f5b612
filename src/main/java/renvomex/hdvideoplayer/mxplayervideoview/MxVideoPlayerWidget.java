package renvomex.hdvideoplayer.mxplayervideoview;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import renvomex.hdvideoplayer.R;

/**
 * The app's player view: a VideoView with the thumbnail shown until the video is ready, the title,
 * and in full screen a Back control that closes it.
 */
public class MxVideoPlayerWidget extends FrameLayout {

    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public ImageView mThumbImageView;
    VideoView videoView;
    TextView titleTextView;

    public MxVideoPlayerWidget(Context context) {
        super(context);
        init(context);
    }

    public MxVideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.mx_video_player, this);
        videoView = (VideoView) findViewById(R.id.mx_video);
        mThumbImageView = (ImageView) findViewById(R.id.mx_thumb);
        titleTextView = (TextView) findViewById(R.id.mx_title);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mThumbImageView.setVisibility(GONE);
            }
        });
        findViewById(R.id.mx_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
                ((ViewGroup) getParent()).removeView(MxVideoPlayerWidget.this);
            }
        });
    }

    /**
     * Plays url; the first title value, if any, is shown.
     */
    public void startPlay(String url, int screen, Object... title) {
        if (title.length > 0) {
            titleTextView.setText(String.valueOf(title[0]));
        }
        videoView.setVideoPath(url);
        videoView.start();
    }

    /**
     * Puts a new player of the given class over the whole window of the calling activity and plays.
     */
    public static void startFullscreen(Context context, Class _class, String url, Object... title) {
        MxVideoPlayerWidget player;
        try {
            player = (MxVideoPlayerWidget) _class.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        ViewGroup window = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        window.addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.findViewById(R.id.mx_close).setVisibility(VISIBLE);
        player.startPlay(url, SCREEN_WINDOW_FULLSCREEN, title);
    }
}
