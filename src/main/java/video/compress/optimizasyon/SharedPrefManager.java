package video.compress.optimizasyon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes flags in the app's private shared preferences.
 */
public class SharedPrefManager {
    private final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        // The file is named after the package, so every instance reads and writes the same
        // preferences.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value) {
        // apply() writes to disk later, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An unset key reads as false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
