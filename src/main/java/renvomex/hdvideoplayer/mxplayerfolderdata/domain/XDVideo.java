/*
 * Data of one scanned video, set once by the constructor. Equality and hashing use only the
 * MediaStore _id, so two objects from separate scans of the same file compare equal.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.domain;

import java.io.Serializable;

/**
 * One video that the media scan found. Two videos are equal when their MediaStore _id is.
 */
public class XDVideo implements Serializable {
    private long _id;
    /**
     * The file path, which the info dialog shows as the path.
     */
    private String data;
    private String title;
    private String displayName;
    private String videoThumbnail;
    private long size;
    private String folder;
    /**
     * The constructor leaves it at 0.
     */
    private long position;

    public XDVideo(long _id, String data, String title, String displayName, String videoThumbnail, long size, String folder) {
        this._id = _id;
        this.data = data;
        this.title = title;
        this.displayName = displayName;
        this.videoThumbnail = videoThumbnail;
        this.size = size;
        this.folder = folder;
    }

    public long get_id() {
        return _id;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Path of the thumbnail image file (the file may be missing).
     */
    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public long getSize() {
        return size;
    }

    public String getFolder() {
        return folder;
    }

    public long getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object o) {
        // Null or an object of another type is never equal. The other fields, including the path,
        // play no part.
        return o instanceof XDVideo && ((XDVideo) o)._id == _id;
    }

    @Override
    public int hashCode() {
        // Hashes the same _id that equals compares, so equal videos land in the same hash bucket.
        return Long.hashCode(_id);
    }
}
