package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

// Kotpref types that its copies here call under other names.

typealias PropertyRef<T> = KProperty<T>
typealias PreferenceHolder = PreferenceStore
typealias PreferenceEditor = EditorWrapper
typealias PrefEditorUtils = PreferenceUtils

/** Preferences whose editor is an [EditorWrapper] (Kotpref `KotprefPreferences`). */
class PreferenceStore(@JvmField val sharedPreferences: SharedPreferences) : SharedPreferences by sharedPreferences {
    override fun edit(): SharedPreferences.Editor = EditorWrapper(sharedPreferences.edit())
}

/** An editor passing every change on to [delegate] (Kotpref `KotprefEditor`). */
class EditorWrapper(@JvmField val delegate: SharedPreferences.Editor) : SharedPreferences.Editor by delegate {
    val editor: SharedPreferences.Editor
        get() = delegate
}

/** A model of preferences stored in the file [name] (Kotpref `KotprefModel`). */
open class PreferenceModel(@JvmField val name: String, context: Context) {
    private val store by lazy { PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE)) }

    fun preferences(): PreferenceStore = store
}

/** Whether a model's changes are committed (true) or applied. */
class PrefsOwner(@JvmField val saveFlag: Boolean)

/** Iterates a [PersistentStringSet]; a removal is written back to the preferences. */
class PersistentSetIterator(
    private val set: PersistentStringSet,
    private val iterator: MutableIterator<String>,
) : MutableIterator<String> {
    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): String = iterator.next()

    override fun remove() {
        iterator.remove()
        val editor = (set.kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(set.key, set.set)
        PrefEditorUtils.save(editor, set.owner.saveFlag)
    }
}

/** A preference delegate: the key is the declared one or the property's name (Kotpref `AbstractPref`). */
abstract class PreferenceDelegate<T> {
    private var propertyName: String? = null

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): PreferenceDelegate<T> {
        propertyName = property.name
        return this
    }

    abstract fun declaredKey(): String?

    fun preferenceKey(): String = declaredKey() ?: checkNotNull(propertyName) { "No key for this preference" }

    abstract fun getValue(property: KProperty<*>, preference: PreferenceHolder): T

    abstract fun setValue(property: KProperty<*>, value: T, preference: PreferenceHolder)
}

/** A preference property: the key is the declared one or the property's name. */
abstract class PreferenceProperty {
    private var propertyName: String? = null

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): PreferenceProperty {
        propertyName = property.name
        return this
    }

    abstract fun getKey(): String?

    val preferenceKey: String
        get() = getKey() ?: checkNotNull(propertyName) { "No key for this preference" }

    abstract fun getValue(property: PropertyRef<*>, preference: PreferenceStore): Any?

    abstract fun setValue(property: PropertyRef<*>, value: Any?, preference: PreferenceStore)
}

/** The key of a value in a preferences data store. */
class PreferenceKey<T>(@JvmField val name: String) {
    override fun equals(other: Any?): Boolean = other is PreferenceKey<*> && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        /** The key of the current session id. */
        @JvmField
        val sessionKey = PreferenceKey<String>("session_id")
    }
}

object PreferenceFormatters {
    @JvmField
    val entryFormatter: (Map.Entry<PreferenceKey<*>, Any?>) -> CharSequence = { "  ${it.key.name} = ${it.value}" }
}
