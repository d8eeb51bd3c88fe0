/*
 * Stores an arbitrary object in shared preferences as a JSON string, serialized and parsed with
 * the Gson instance held in Utils. setValue writes under preferenceKey, and getValue reads that
 * same key back into targetType. Both need Utils.gson to be set first, or checkNotNull throws
 * IllegalStateException. The two constructors differ only in what a read returns when nothing
 * usable is stored.
 */
package unnamed

import android.graphics.Point
import java.lang.reflect.Type

class GsonPreferenceProperty : PreferenceProperty {
    private enum class ValueKind { NULLABLE, WITH_DEFAULT }

    private val valueSource: () -> Any?
    private val key: String?
    internal val targetType: Type
    private val async: Boolean
    private val kind: ValueKind

    constructor(type: Type) : super() {
        this.kind = ValueKind.NULLABLE
        this.targetType = type
        this.valueSource = { null }
        this.key = null
        this.async = false
    }

    constructor(type: Type, default: Point) : super() {
        this.kind = ValueKind.WITH_DEFAULT
        this.targetType = type
        this.valueSource = { default }
        this.key = null
        this.async = false
    }

    /**
     * Both constructors set key to null, so this always returns null.
     */
    override fun getKey(): String? {
        return this.key
    }

    override fun setValue(property: PropertyRef<*>, value: Any?, preference: PreferenceStore) {
        val serialized = checkNotNull(Utils.gson) {
            "Gson has not been set to Kotpref"
        }.toJson(value)
        // The write goes to the editor unwrapped from EditorWrapper. async is false in both
        // constructors, and that value is passed to commitOrApply.
        val editor = (preference.edit() as EditorWrapper).delegate
        PreferenceEditorUtils.commitOrApply(
            editor.putString(preferenceKey, serialized),
            async
        )
    }


    override fun getValue(property: PropertyRef<*>, preference: PreferenceStore): Any? {
        val json = preference.sharedPreferences.getString(
            preferenceKey, null
        )
        when (kind) {
            // Without a stored value the nullable variant yields null instead of the default
            ValueKind.NULLABLE -> {
                return json?.let {
                    val gson = checkNotNull(Utils.gson) {
                        "Gson has not been set to Kotpref"
                    }
                    gson.fromJson<Any?>(
                        it,
                        targetType
                    ) ?: valueSource.invoke()
                }
            }

            // A missing key and JSON that parses to null both fall back to the default. For
            // example, when nothing is stored, the read returns the constructor's Point.
            ValueKind.WITH_DEFAULT -> {
                return json?.let {
                    val gson = checkNotNull(Utils.gson) {
                        "Gson has not been set to Kotpref"
                    }
                    gson.fromJson<Any?>(
                        it,
                        targetType
                    ) ?: valueSource.invoke()
                } ?: valueSource.invoke()
            }
        }
    }
}
