package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import java.io.File
import java.io.IOException
import kotlin.reflect.KClass

// Types of SwitchLambda's kinds: certificates, HTTP/2 settings, preferences, navigation host
// state, polymorphic serial descriptors and DataStore files.

typealias Cursor = android.database.Cursor
typealias ItemDeque = kotlin.collections.ArrayDeque<Any?>
typealias OpenPolymorphicKind = kotlinx.serialization.descriptors.PolymorphicKind.OPEN
typealias SerialTypeDescriptor = SerialDescriptor

/** Gives certificates of a chain. */
interface CertificateSource {
    fun certificates(): List<Any>
}

/** Writes HTTP/2 frames. */
interface SettingsWriter {
    fun settings(ack: Boolean, streamId: Int, flags: Int)
}

/** An HTTP/2 connection: its frame writer, and how it fails. */
interface StreamConnection {
    val writer: SettingsWriter

    fun failConnection(e: IOException)
}

/** The context preference models open their files with, once set. */
object PreferenceContextHolder {
    @JvmField
    var context: Context? = null
}

/** The graph id of a navigation host fragment (kept private by the fragment). */
var NavHostFragment.navGraphId: Int
    get() = NavHostFragment::class.java.getDeclaredField("graphId").let {
        it.isAccessible = true
        it.getInt(this)
    }
    set(value) {
        NavHostFragment::class.java.getDeclaredField("graphId").let {
            it.isAccessible = true
            it.setInt(this, value)
        }
    }

/** Navigators by name. */
class NavigatorRegistry {
    @JvmField
    val navigators = LinkedHashMap<String, Any>()

    fun addNavigator(navigator: Any) {
        navigators[navigator.javaClass.name] = navigator
    }
}

/** A navigation controller's context and navigators. */
interface NavigationController {
    val context: Context
    val navigatorProvider: NavigatorRegistry
}

/** Reads navigation graphs from resources. */
class NavigationGraphInflater(@JvmField val context: Context, @JvmField val navigatorProvider: NavigatorRegistry) {
    /** The graph resource [graphId]. */
    fun inflate(graphId: Int): Any = context.resources.getXml(graphId)
}

/** A navigation host's controller and the state it restores. */
class NavigationHostController(override val context: Context) : NavigationController {
    override val navigatorProvider = NavigatorRegistry()

    var lifecycleOwner: LifecycleOwner? = null
    val lifecycleObserver = LifecycleEventObserver { _, _ -> }
    var viewModel: Any? = null
    val backQueue = kotlin.collections.ArrayDeque<Any?>()
    var navigatorStateToRestore: Bundle? = null
    var backStackToRestore: Array<Parcelable>? = null
    val backStackStates = LinkedHashMap<String, ItemDeque>()
    val backStackMap = LinkedHashMap<Int, String?>()
    var deepLinkHandled = false
    val navInflater: Lazy<NavigationGraphInflater> = lazy { NavigationGraphInflater(context, navigatorProvider) }
    var graph: Any? = null
    var startDestinationArgs: Bundle? = null

    fun setGraph(graph: Any, startDestinationArgs: Bundle?) {
        this.graph = graph
        this.startDestinationArgs = startDestinationArgs
    }

    /** The state to restore: navigator state and the back-stack ids. */
    fun saveState(): Bundle = Bundle().apply {
        putBundle("android-support-nav:controller:navigatorState", navigatorStateToRestore)
        putStringArrayList("android-support-nav:controller:backStackIds", ArrayList(backStackMap.values))
        putIntArray("android-support-nav:controller:backStackDestIds", backStackMap.keys.toIntArray())
        putBoolean("android-support-nav:controller:deepLinkHandled", deepLinkHandled)
    }
}

object ViewModelLookup {
    /** The navigation view model of a store (the store itself identifies it). */
    @JvmStatic
    fun forStore(store: ViewModelStore): Any = store
}

/** Navigators for dialog and screen fragments of a fragment manager. */
class FragmentDialogNavigator(@JvmField val context: Context, @JvmField val fragmentManager: FragmentManager)

class FragmentScreenNavigator(@JvmField val context: Context, @JvmField val fragmentManager: FragmentManager, @JvmField val containerId: Int)

/** A saved back-stack entry. */
interface BackStackEntryState : Parcelable

/** Saves navigation state: kind 2 a controller's, kind 3 a host fragment's graph id. */
class StateSaver(private val target: Any, private val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        2 -> (target as NavigationHostController).saveState()
        else -> Bundle().apply {
            val graphId = (target as NavHostFragment).navGraphId
            if (graphId != 0) putInt("android-support-nav:fragment:graphId", graphId)
        }
    }
}

/** The serializer of values of an open class hierarchy. */
class PolymorphicTypeSerializer(@JvmField val baseClass: KClass<*>, @JvmField val annotations: List<Annotation> = emptyList())

object DescriptorBuilding {
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun buildDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialTypeDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}

/** Describes a polymorphic value (kind 10): a "type" name and a contextual "value". */
class BuilderActions(private val serializer: PolymorphicTypeSerializer, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        builder.element(
            "value",
            buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL),
        )
        builder.annotations = serializer.annotations
    }
}

/** A descriptor bound to the class whose serializer is looked up at run time. */
@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class ContextualDescriptor(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean = other is ContextualDescriptor && other.original == original && other.kClass == kClass

    override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()
}

/** A descriptor with the descriptors of its type parameters. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface BuiltSerialDescriptor : SerialDescriptor {
    val typeParameterDescriptors: Array<SerialDescriptor>
}

object DescriptorHashing {
    /** A hash over the name, the type parameters and the element names and kinds. */
    @OptIn(ExperimentalSerializationApi::class)
    @JvmStatic
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        val elements = descriptor.elementDescriptors
        result = 31 * result + elements.fold(1) { acc, d -> 31 * acc + d.serialName.hashCode() }
        result = 31 * result + elements.fold(1) { acc, d -> 31 * acc + d.kind.hashCode() }
        return result
    }
}

/** A component wrapped for its host. */
interface HostComponent

class HostComponentWrapper(@JvmField val component: HostComponent)

/** Something that creates a component. */
interface ComponentCreatorDelegate {
    fun create(): Any?
}

/** Holds the creator of a component. */
interface ComponentHolder {
    val delegate: ComponentCreatorDelegate
}

/** Gives the store its owner keeps. */
interface StoreOwner {
    fun store(): Any?
}

object StoreOwners {
    @JvmStatic
    fun resolve(owner: StoreOwner): Any? = owner.store()
}

/** A DataStore backed by one file; only one store may use a file at a time. */
interface FileBackedStore {
    fun produceFile(): File

    companion object {
        @JvmField
        val activeFilesLock = Any()

        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()
    }
}

/** A version as major.minor.patch. */
class SemanticVersion(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int)
