/*
 * Property delegate that stores a Boolean in the holder's SharedPreferences under preferenceKey(),
 * returning defaultValue when the key is absent.
 */
package unnamed

import kotlin.reflect.KProperty

class PreferenceBooleanDelegate(
    private val defaultValue: Boolean,
    private val key: String?,
    private val commit: Boolean
) : PreferenceDelegate<Boolean>()
{
    override fun getValue(property: KProperty<*>, preference: PreferenceHolder): Boolean
    {
        return preference.sharedPreferences.getBoolean(preferenceKey(), defaultValue)
    }

    override fun declaredKey(): String?
    {
        return key
    }

    override fun setValue(property: KProperty<*>, value: Boolean, preference: PreferenceHolder)
    {
        val prefKey = preferenceKey()
        val editorWrapper = preference.edit()
        // The cast requires edit() to return a PreferenceEditor; the commit flag is handed to
        // PreferenceUtils.save, which decides how the edit is persisted.
        val editor = (editorWrapper as PreferenceEditor).editor.putBoolean(prefKey, value)

        PreferenceUtils.save(editor, commit)
    }
}
