/*
 * Stand-in for the YouTube Android Player API, which is not served by any registry and plays
 * through the YouTube service on a device. Only the members the app calls are here: initialize
 * succeeds at once, a cued video reports loading and loaded, play marks it playing, and the
 * thumbnail loader reports the video it was set to.
 */
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void setVideo(String videoId);

    void release();

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
