/*
 * Shows the current search results, held in the shared App.xdVideos list, in a full-screen
 * vertical list and plays the tapped video in the full-screen MxVideoPlayerWidget player. onCreate
 * builds the screen and registers this activity as the adapter's click listener. onItemClick then
 * reads the same shared list by position, so that list must not change between display and tap.
 * When the list is null, only the empty-state text is shown and no adapter is attached.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.duduhuo.applicationtoast.AppToast;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.adapter.LocalListVideoAdapter;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;
import renvomex.hdvideoplayer.mxplayervideoview.MxVideoPlayerWidget;

public class SearchListActivity extends BaseActivity implements LocalListVideoAdapter.OnItemClickListener {
    /**
     * Resume offset fetched from App.xdService for the tapped video when its data path, title or
     * thumbnail is null.
     */
    private long lastPosition = 0;
    private String path, title, thumb;
    private XDVideo xdVideo;
    String videoData,videoTitle,videoThumb;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why both window calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_local_video_list);

        TextView tvListInfo = (TextView) findViewById(R.id.tvListInfo);
        TextView nullInfo = (TextView) findViewById(R.id.tvNullInfo);
        RecyclerView rvVideoList = (RecyclerView) findViewById(R.id.rvVideoList);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });
        tvListInfo.setText("search results");
        // Only null hides the list; an empty non-null list still gets an adapter and shows no
        // rows, with the empty-state text hidden.
        if (App.xdVideos == null) {
            nullInfo.setVisibility(View.VISIBLE);
        } else {
            nullInfo.setVisibility(View.GONE);
            rvVideoList.setLayoutManager(new LinearLayoutManager(this));
            LocalListVideoAdapter adapter = new LocalListVideoAdapter(this, App.xdVideos);
            rvVideoList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position comes from the adapter built on this same list, so it indexes App.xdVideos
        // directly.
        xdVideo = App.xdVideos.get(position);
        videoData = xdVideo.getData();
        videoTitle = xdVideo.getTitle();
        videoThumb = xdVideo.getVideoThumbnail();
        // When any of data, title or thumbnail is null, the second branch also looks up a saved
        // playback position; both branches open the player with the data path and title.
        if (videoData!=null && videoTitle!=null && videoThumb!=null) {
            path = xdVideo.getData();
            MxVideoPlayerWidget.startFullscreen(this, MxVideoPlayerWidget.class, videoData, videoTitle);
        }
            else {
                path = xdVideo.getData();
                title = xdVideo.getTitle();
                thumb = xdVideo.getVideoThumbnail();

                lastPosition = App.xdService.getPosition(xdVideo.get_id());
                MxVideoPlayerWidget.startFullscreen(this, MxVideoPlayerWidget.class, path, title);
            }

         if ("".equals(path)) {
            AppToast.showToast("Video playback path is incorrect", Toast.LENGTH_LONG);
            return;
        }
    }
}
