/*
 * Background scan of MediaStore videos. doInBackground walks the cursor and builds an XDVideo per
 * row with a thumbnail path. It then replaces App.xdService's cache with the full list and groups
 * the videos by folder in first-seen order. Folders are published only after the scan ends, so the
 * listener gets every onVideoFolderGot call, on the main thread, before onComplete with the same
 * folders.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.service;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.VideoFolder;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.callback.OnGetVideoFolderListener;

/**
 * Reads the videos that MediaStore lists, caches them in App.xdService and groups them by folder
 * (in the order the folders first appear). Each folder is reported, then the whole list.
 */
public class GetCacheVideoListTask extends AsyncTask<Void, VideoFolder, ArrayList<VideoFolder>> {

    /**
     * Column order sets the cursor indexes read below: 0 _ID, 1 DATA, 2 TITLE, 3 DISPLAY_NAME, 4
     * SIZE, 5 BUCKET_DISPLAY_NAME.
     */
    private static final String[] PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

    private OnGetVideoFolderListener listener;

    public GetCacheVideoListTask(OnGetVideoFolderListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<VideoFolder> doInBackground(Void... params) {
        Context context = App.getInstance();
        List<XDVideo> videos = new ArrayList<>();
        Map<String, List<XDVideo>> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, null);
        // A null cursor yields no videos, and that empty list still replaces the cache.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String data = cursor.getString(1);
                // Each new video's frame is grabbed here on the scan thread, so a first scan costs
                // one decode per video.
                XDVideo video = new XDVideo(id, data, cursor.getString(2), cursor.getString(3),
                        thumbnail(context, id, data), cursor.getLong(4), cursor.getString(5));
                videos.add(video);
                // Rows in folders A, B, A give folder A with two videos, then B with one.
                if (!folders.containsKey(video.getFolder())) {
                    folders.put(video.getFolder(), new ArrayList<XDVideo>());
                }
                folders.get(video.getFolder()).add(video);
            }
            cursor.close();
        }
        App.xdService.setVideos(videos);
        ArrayList<VideoFolder> result = new ArrayList<>();
        for (Map.Entry<String, List<XDVideo>> entry : folders.entrySet()) {
            VideoFolder folder = new VideoFolder(entry.getKey(), entry.getValue());
            result.add(folder);
            // One folder per call, which is why onProgressUpdate reads only values[0].
            publishProgress(folder);
        }
        return result;
    }

    /**
     * Path of a PNG in the cache dir, written once from the video's frame; when no frame can be
     * taken the file stays missing.
     */
    private static String thumbnail(Context context, long id, String data) {
        // The file is named by _id, so a file from an earlier scan is reused without grabbing the
        // frame again.
        File file = new File(context.getCacheDir(), "thumb_" + id + ".png");
        if (!file.exists()) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // Drops a partly written file so the next scan tries again.
                    file.delete();
                }
            }
        }
        return file.getPath();
    }

    @Override
    protected void onProgressUpdate(VideoFolder... values) {
        listener.onVideoFolderGot(values[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<VideoFolder> result) {
        listener.onComplete(result);
    }
}
