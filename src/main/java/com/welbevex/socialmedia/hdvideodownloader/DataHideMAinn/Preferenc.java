/*
 * Stores lists of strings in the private "Preferenc" preferences file, each list as one JSON array
 * string under its key. putListString serializes the list and getListString parses it back into a
 * new ArrayList.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lists of strings kept in one preferences file, each stored as a JSON array.
 */
public class Preferenc {

    private final SharedPreferences preferences;

    public Preferenc(Context context) {
        preferences = context.getSharedPreferences("Preferenc", Context.MODE_PRIVATE);
    }

    /**
     * The saved list, or an empty list when the key was never written.
     */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // The "[]" default makes a missing key parse as an empty array. On a JSONException the
            // trace is printed and the items read so far are returned.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putListString(String key, ArrayList<String> list) {
        // The whole list replaces what was under the key. commit writes synchronously, so a
        // getListString right after sees the new list.
        preferences.edit().putString(key, new JSONArray(list).toString()).commit();
    }
}
