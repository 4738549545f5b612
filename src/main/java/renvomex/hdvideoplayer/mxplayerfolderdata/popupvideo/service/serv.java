/*
 * Runs a popup video over other apps. The first start command adds an overlay view to the window
 * manager and wires its pinch and close controls; later start commands reuse that view and only
 * load the current path again. The params object is shared by the pinch listener and
 * updateViewLayout, and closing runs stopSelf, then onDestroy, which removes the view.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.popupvideo.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.activity.LocalVideoListActivity;

/**
 * Popup player: plays LocalVideoListActivity.currentPath in a small window over other apps. A pinch
 * resizes the window; its Close control stops the service and removes the window.
 */
public class serv extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View popupView;

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later starts skip building the window, so only one popup exists and a new path plays in
        // it.
        if (popupView == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            popupView = LayoutInflater.from(this).inflate(R.layout.popup_video, null);
            // The window starts at 480 by 270 pixels. Android O and later require
            // TYPE_APPLICATION_OVERLAY for such windows, while older versions use TYPE_PHONE.
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
            params = new WindowManager.LayoutParams(480, 270, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(popupView, params);
            final ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Size is scaled from its current value on each event and truncated to int; a
                    // 480x270 window with factor 1.5 becomes 720x405.
                    params.width = (int) (params.width * detector.getScaleFactor());
                    params.height = (int) (params.height * detector.getScaleFactor());
                    windowManager.updateViewLayout(popupView, params);
                    return true;
                }
            });
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
            popupView.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDestroy then removes the view.
                    stopSelf();
                }
            });
        }
        VideoView videoView = (VideoView) popupView.findViewById(R.id.popup_video);
        videoView.setVideoPath(LocalVideoListActivity.currentPath);
        videoView.start();
        // The service is not restarted after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep the view from being removed twice.
        if (popupView != null) {
            windowManager.removeView(popupView);
            popupView = null;
        }
    }
}
