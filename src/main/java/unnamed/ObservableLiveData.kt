/*
 * Exposes one SharedPreferences value as LiveData. Each subclass reads its own type with a
 * default, and the base class loads the stored value when the LiveData becomes active and follows
 * changes only while it is observed.
 */
package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * One stored preference as LiveData: it holds the stored value while observed and follows its
 * changes through a PreferenceChangeListener.
 */
abstract class ObservableLiveData<T>(
    val preferences: SharedPreferences,
    val preferenceKey: String,
    val default: T,
    kind: Int
) : MutableLiveData<T>() {
    private val listener = PreferenceChangeListener(this, kind)

    abstract fun read(): T

    override fun onActive() {
        super.onActive()
        // The value is read again here because changes made while inactive were not followed.
        value = read()
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        // Unregistering stops updates while nobody observes; the next onActive reads the stored
        // value again.
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

class BooleanPreferenceOwner(preferences: SharedPreferences, key: String, default: Boolean = false) :
    ObservableLiveData<Boolean>(preferences, key, default, 0) {
    override fun read(): Boolean = preferences.getBoolean(preferenceKey, default)
}

class StringPreferenceOwner(preferences: SharedPreferences, key: String, default: String? = "") :
    ObservableLiveData<String?>(preferences, key, default, 1) {
    override fun read(): String? = preferences.getString(preferenceKey, default)
}

class IntPreferenceOwner(preferences: SharedPreferences, key: String, default: Int = 0) :
    ObservableLiveData<Int>(preferences, key, default, 2) {
    override fun read(): Int = preferences.getInt(preferenceKey, default)
}

/**
 * These aliases are the same classes under other names.
 */
typealias BooleanPreferenceLiveData = BooleanPreferenceOwner
typealias StringPreferenceLiveData = StringPreferenceOwner
