/*
 * Stores each named page list as one JSON string of [title, url] pairs in the private
 * "BrowserPref" preferences. Reading parses that string back into pairs. Adding rebuilds the whole
 * array with the new pair in front and writes it back.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The browser's bookmarks and history: for each key a list of pages, newest first, each a
 * {title, url} pair, kept as a JSON array in one preferences file.
 */
public class SharedPref {
    public static final String BOOKMARKS = "bookmarks";
    public static final String HISTORY = "history";

    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("BrowserPref", Context.MODE_PRIVATE);
    }

    /**
     * The saved pages of that list, each {title, url}; empty when nothing was saved.
     */
    public ArrayList<String[]> getPages(String key) {
        ArrayList<String[]> pages = new ArrayList<>();
        try {
            // A key that was never saved reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray page = array.getJSONArray(i);
                pages.add(new String[]{page.getString(0), page.getString(1)});
            }
        } catch (JSONException e) {
            // A malformed entry ends parsing at that point; the pairs read before it are still
            // returned.
            e.printStackTrace();
        }
        return pages;
    }

    /**
     * Puts the page first in that list; a missing title becomes the url.
     */
    public void addPage(String key, String title, String url) {
        JSONArray array = new JSONArray();
        array.put(new JSONArray().put(title == null || title.isEmpty() ? url : title).put(url));
        // Older pages follow the new one, and repeats are not checked. For example, adding url b
        // with an empty title to [[A, a]] gives [[b, b], [A, a]].
        for (String[] page : getPages(key)) {
            array.put(new JSONArray().put(page[0]).put(page[1]));
        }
        // apply() updates the in-memory preferences at once, so a getPages call right after this
        // sees the new page.
        preferences.edit().putString(key, array.toString()).apply();
    }
}
