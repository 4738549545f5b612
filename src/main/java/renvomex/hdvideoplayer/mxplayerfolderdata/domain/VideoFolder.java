/*
 * Pairs a folder name with its videos. The list is held by reference, so callers see and share the
 * same list.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.domain;

import java.util.List;

/**
 * The videos of one folder, by the folder's name.
 */
public class VideoFolder {
    private String name;
    private List<XDVideo> xdVideos;

    public VideoFolder(String name, List<XDVideo> xdVideos) {
        this.name = name;
        this.xdVideos = xdVideos;
    }

    public String getName() {
        return name;
    }

    public List<XDVideo> getXdVideos() {
        return xdVideos;
    }

    public int getCount() {
        // Counts the list at the time of the call.
        return xdVideos.size();
    }
}
