/*
 * Stores one boolean preference; apply() commits asynchronously without blocking.
 */
package unnamed

import android.content.SharedPreferences

object SharedPrefsUtils {
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
