package unnamed

import android.content.SharedPreferences

object PreferenceUtils {
    /** Commits the edit when [commit] is true, else applies it. */
    fun save(editor: SharedPreferences.Editor, commit: Boolean) {
        if (commit) editor.commit() else editor.apply()
    }

    // account: AuthenticationActivity writes its sync flag through this.
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) = SharedPrefsUtils.putBoolean(preferences, key, value)
}
