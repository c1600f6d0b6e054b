/*
 * Wraps one private SharedPreferences file, named by the app_name string resource, behind a lazily
 * created singleton. Each write opens an editor and commits synchronously, so the value is saved
 * when the call returns. SessionManager builds its stored session state on top of this class.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriren.R;

public class PreferenceStore {
    private SharedPreferences preferences;
    private Context appContext;
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        this.appContext = context;
        this.preferences = this.appContext.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context is kept; later calls return that instance and ignore their
     * argument.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        instance = new PreferenceStore(context);
        return instance;
    }

    /**
     * Removes every key in the file, including all values SessionManager stores.
     */
    public void clear() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.clear();
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
