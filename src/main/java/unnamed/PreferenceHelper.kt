package unnamed

import android.content.SharedPreferences
import android.widget.TextView

/** Shared small helpers: preference writes and string building. */
object PreferenceHelper {
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, preferences: SharedPreferences, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getText(view: TextView): String = view.text?.toString()?.trim() ?: ""

    fun builderOf(value: String): StringBuilder = StringBuilder(value)

    fun concat(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()

    fun appendTag(builder: StringBuilder, tag: String, suffix: String): String = concat(builder, tag, suffix)

    /** The stored form (ordinal) of a status numbered from 1. */
    fun ordinalOf(value: Int): Int = value - 1

    /** The status numbers 1..[count], indexed by their stored ordinal. */
    fun valuesOf(count: Int): IntArray = IntArray(count) { it + 1 }
}
