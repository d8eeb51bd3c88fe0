package unnamed

import android.content.SharedPreferences

/**
 * Called when a preference is changed and updates [ObservableLiveData.value]
 * when the changed key is the one the owner reads.
 *
 * @property liveData The [ObservableLiveData] object that the changed value will be applied to.
 * @property kind Preference type held by [liveData]: 0 boolean, 1 string, otherwise int.
 */
class PreferenceChangeListener<T>(
    private val liveData: ObservableLiveData<T>,
    private val kind: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The kind must match the owner type behind liveData, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (liveData as BooleanPreferenceOwner).apply {
                    // Changes to other keys are ignored. A null key, sent after clear() on newer
                    // Android versions, only matches a null preference key.
                    if (preferenceKey == key) {
                        value = preferences.getBoolean(preferenceKey, default)
                    }
                }
            }

            1 -> {
                (liveData as StringPreferenceOwner).apply {
                    if (preferenceKey == key) {
                        // The default is returned when the stored entry was removed.
                        value = preferences.getString(preferenceKey, default)
                    }
                }
            }

            else -> {
                (liveData as IntPreferenceOwner).apply {
                    if (preferenceKey == key) {
                        value = preferences.getInt(preferenceKey, default)
                    }
                }
            }
        }
    }
}
