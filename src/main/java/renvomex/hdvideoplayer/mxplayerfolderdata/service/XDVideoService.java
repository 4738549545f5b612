/*
 * Video cache keyed by _id, loaded from a JSON array in preferences at construction and written
 * back whole after each change. The methods are synchronized because the scan task replaces the
 * contents from a background thread while other code reads them.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;

/**
 * The videos that the last scan cached, by _id, kept in preferences across starts.
 */
public class XDVideoService {
    private final SharedPreferences prefs;
    /**
     * Insertion order keeps the saved array in scan order; a repeated _id keeps the later video.
     */
    private final Map<Long, XDVideo> videos = new LinkedHashMap<>();

    public XDVideoService(Context context) {
        prefs = context.getSharedPreferences("xd_videos", Context.MODE_PRIVATE);
        for (XDVideo video : new Gson().fromJson(prefs.getString("videos", "[]"), XDVideo[].class)) {
            videos.put(video.get_id(), video);
        }
    }

    public synchronized void setVideos(List<XDVideo> list) {
        videos.clear();
        for (XDVideo video : list) {
            videos.put(video.get_id(), video);
        }
        save();
    }

    public synchronized XDVideo getXDVideo(long id) {
        return videos.get(id);
    }

    public synchronized long getPosition(long id) {
        XDVideo video = videos.get(id);
        // Unknown ids give 0.
        return video == null ? 0 : video.getPosition();
    }

    public synchronized void removeVideo(long id) {
        videos.remove(id);
        save();
    }

    /**
     * Called only while holding the lock.
     */
    private void save() {
        prefs.edit().putString("videos", new Gson().toJson(videos.values())).apply();
    }
}
