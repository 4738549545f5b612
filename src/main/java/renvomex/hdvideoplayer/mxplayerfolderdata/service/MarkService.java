/*
 * Favourite list held in memory and mirrored as a JSON array under one preferences key. It is
 * loaded once in the constructor and rewritten whole on every add.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkItem;

/**
 * The favourites, kept in preferences.
 */
public class MarkService {
    private final SharedPreferences prefs;
    private final List<MarkItem> marks;

    public MarkService(Context context) {
        prefs = context.getSharedPreferences("marks", Context.MODE_PRIVATE);
        // Defaults to an empty array; it is wrapped in ArrayList because Arrays.asList is
        // fixed-size and add would fail.
        marks = new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs.getString("marks", "[]"), MarkItem[].class)));
    }

    public MarkItem getMarkByPath(String path) {
        // Linear scan; the first match wins, and the result is null when there is none.
        for (MarkItem mark : marks) {
            if (mark.getPath().equals(path)) {
                return mark;
            }
        }
        return null;
    }

    public void addMarkVideo(MarkItem markItem) {
        // Duplicates are not checked.
        marks.add(markItem);
        prefs.edit().putString("marks", new Gson().toJson(marks)).apply();
    }

    /**
     * A copy, so the caller's list can grow without touching the stored one.
     */
    public List<MarkItem> getMarks() {
        return new ArrayList<>(marks);
    }
}
