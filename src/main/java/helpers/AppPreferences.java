/*
 * Singleton accessor for the app's default SharedPreferences, with typed getters and setters for
 * the flags that the services and screens share. Setters write with apply, so later reads see the
 * change at once while the disk write happens in the background. Boolean getters return false for
 * a key that was never written.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public class AppPreferences {

    /**
     * The class holds no state, so one shared instance serves every caller. Each call looks up the
     * preferences again from the Context it is given.
     */
    public static final AppPreferences INSTANCE = new AppPreferences();

    public SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setToolbarServiceRunning(Context context, boolean running) {
        getPreferences(context).edit().putBoolean("toolbarServiceRunning", running).apply();
    }

    public void setAppRunning(Context context, boolean running) {
        getPreferences(context).edit().putBoolean("appRunning", running).apply();
    }

    public boolean isLockEnabled(Context context) {
        return getPreferences(context).getBoolean("lockEnabled", false);
    }

    public boolean isUnlocked(Context context) {
        return getPreferences(context).getBoolean("unlocked", false);
    }

    /**
     * Reads a list stored as a JSON array string; nothing stored, or no JSON array, gives an empty
     * list.
     */
    public ArrayList<String> getStringList(Context context, String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // With nothing stored, the default "[]" parses to an empty array. A stored ["a","b"]
            // gives a list of a then b.
            JSONArray array = new JSONArray(getPreferences(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Clearing also drops any elements added before the bad one, so a parse failure always
            // yields an empty list and never a partial one.
            list.clear();
        }
        return list;
    }
}
