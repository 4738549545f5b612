/*
 * Stand-in for the device's MediaStore video table (authority "media"): every video file (one whose
 * extension MimeTypeMap maps to a video/ type) under the folder named by the system property
 * "media.folder" (read at each query) is one row, sorted by path. _id is stable per file path;
 * delete(uri, "_id=N", null) deletes that row's file.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoFolderProvider extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

    @Override
    public boolean onCreate() {
        return true;
    }

    private static List<File> files() {
        List<File> files = new ArrayList<>();
        String folder = System.getProperty("media.folder");
        if (folder != null) {
            collect(new File(folder), files);
        }
        Collections.sort(files);
        return files;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.isFile() && String.valueOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    child.getName().substring(child.getName().lastIndexOf('.') + 1).toLowerCase())).startsWith("video/")) {
                files.add(child);
            }
        }
    }

    private static long id(File file) {
        return file.getAbsolutePath().hashCode() & 0xffffffffL;
    }

    /**
     * The selection, its arguments and sortOrder are ignored, so every video comes back sorted by
     * path, unlike MediaStore, which filters and orders rows by them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.Video.Media._ID: row[i] = id(file); break;
                    case MediaStore.Video.Media.DATA: row[i] = file.getAbsolutePath(); break;
                    case MediaStore.Video.Media.TITLE: row[i] = dot > 0 ? name.substring(0, dot) : name; break;
                    case MediaStore.Video.Media.DISPLAY_NAME: row[i] = name; break;
                    case MediaStore.Video.Media.SIZE: row[i] = file.length(); break;
                    case MediaStore.Video.Media.BUCKET_DISPLAY_NAME: row[i] = file.getParentFile().getName(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only a selection of the form _id=N is read, and the uri and selectionArgs are ignored,
        // where MediaStore applies the full selection with its arguments.
        long id = Long.parseLong(selection.substring(selection.indexOf('=') + 1).trim());
        for (File file : files()) {
            if (id(file) == id && file.delete()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
