/*
 * Receives a video scan's results: each folder as it is built, then the full list.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.service.callback;

import java.util.ArrayList;

import renvomex.hdvideoplayer.mxplayerfolderdata.domain.VideoFolder;

public interface OnGetVideoFolderListener {
    void onVideoFolderGot(VideoFolder folder);

    void onComplete(ArrayList<VideoFolder> result);
}
