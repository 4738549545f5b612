/*
 * Holds one favourite's values, set once in the constructor with no setters. Only the title,
 * thumbnail, path and folder can be read back.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.domain;

/**
 * A favourite video, keyed by its file path.
 */
public class MarkItem {
    private long time;
    private String title;
    /**
     * A file path, which the favourites list decodes into an image.
     */
    private String thumb;
    private MarkGroup group;
    private String path;
    private String folder;
    private long position;

    public MarkItem(long time, String title, String thumb, MarkGroup group, String path, String folder, long position) {
        this.time = time;
        this.title = title;
        this.thumb = thumb;
        this.group = group;
        this.path = path;
        this.folder = folder;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPath() {
        return path;
    }

    public String getFolder() {
        return folder;
    }
}
