/*
 * Wraps one app-private SharedPreferences file with typed get and set helpers and key constants
 * for first-run coach marks. The constructor opens the file and keeps a single editor that every
 * setter reuses. getFavData reads a JSON string from the same file and turns it into a list of
 * word meanings with Gson.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldafen.bhagvadgomandal.model.SingleItemModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceManager {
    // SharedPref file name
    public static final String PREF_NAME = "Bhagavadgomandal";


    public static String LOCATION = "pref_location";

    public static final String PREF_COACHMARK = "PREF_COACHMARK";
    public static final String PREF_COACHMARK_HOME = "PREF_COACHMARK_home";
    public static final String PREF_COACHMARK_FAV = "PREF_COACHMARK_fav";
    public static final String PREF_COACHMARK_WORD_DETAILS = "PREF_COACHMARK_details";

    Context mContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    // Shared preferences
    private final int PRIVATE_MODE = 0;

    public PreferenceManager(Context context) {
        this.mContext = context;
        preferences = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = preferences.edit();
    }

    public void setIntPreference(String name, int value) {
        // apply writes to disk in the background, while later reads through preferences already
        // see the new value.
        editor.putInt(name, value).apply();
    }

    public void setStringPreference(String name, String value) {
        editor.putString(name, value).apply();
    }

    public void setBooleanPreference(String name, boolean value) {
        editor.putBoolean(name, value).apply();
    }

    public int getIntPreference(String name) {
        // Missing keys read as 0 here, and as an empty string or false in the two getters below.
        return preferences.getInt(name, 0);
    }

    public String getStringPreference(String name) {
        return preferences.getString(name, "");
    }

    public boolean getBooleanPreference(String name) {
        return preferences.getBoolean(name, false);
    }

    /**
     * Removes every key in this file, favourites and coach-mark flags included.
     */
    public void clearPrefrences() {
        editor.clear();
        editor.apply();
    }

    /**
     * When the key was never stored, the empty-string default makes Gson return null, so callers
     * must handle a null list.
     */
    public ArrayList<SingleItemModel.WordsMeaning> getFavData(String name) {
        String strJson = getStringPreference(name);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<SingleItemModel.WordsMeaning>>() {
        }.getType();
        ArrayList<SingleItemModel.WordsMeaning> data = gson.fromJson(strJson, type);
        return data;
    }
}
