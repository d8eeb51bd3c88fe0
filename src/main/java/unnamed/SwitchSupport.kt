package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

// Types the SwitchFactory / SwitchLambda dispatchers build or return.

typealias ComponentRegistry = com.google.mlkit.common.sdkinternal.MlKitContext
typealias RegistryComponent = com.google.mlkit.common.model.RemoteModelManager

/** The app's container: what the factories of the screens' lazies hand out. */
fun DefaultHolder(): AppContainer = App.instance.appContainer

object CloseableUtils {
    /** A job whose children fail independently. */
    @JvmStatic
    fun create(): Job = SupervisorJob()

    @JvmStatic
    fun createJob(): Job = create()
}

/** The main-thread dispatcher. */
object SchedulerHolder {
    @JvmField
    val instance = this

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
}

/** A coroutine scope over the given context. */
class ScopedContext(override val coroutineContext: CoroutineContext) : CoroutineScope

/** Tag classes whose loggers the factories create. */
class LoggedModule

class LoggedFeature

/** The event type the controller's handlers are registered for. */
class RegisteredType

/** Handlers registered with AppController for [RegisteredType] events. */
class PrimaryEventHandler(@JvmField val kind: Int, @JvmField val arg: Any?) : (Any?) -> Unit {
    override fun invoke(event: Any?) {}
}

class SecondaryEventHandler(@JvmField val kind: Int, @JvmField val arg: Any?) : (Any?) -> Unit {
    override fun invoke(event: Any?) {}
}

// SwitchLambda2's types: serial descriptors, DataStore files, Koin single instances and fragment
// navigation state.

typealias ObjectKind = kotlinx.serialization.descriptors.StructureKind.OBJECT
typealias ResolutionContext = org.koin.core.instance.ResolutionContext
typealias ParameterBag = org.koin.core.parameter.ParametersHolder
typealias DependencyScope = org.koin.core.scope.Scope
typealias CreationFailedException = org.koin.core.error.InstanceCreationException

/** The serializer of a Kotlin object: its name, instance and class annotations. */
class ObjectTypeSerializer(
    @JvmField val serialName: String,
    @JvmField val objectInstance: Any,
    @JvmField val annotations: List<Annotation> = emptyList(),
)

/** Fills in a descriptor being built; kind 8 copies an object serializer's class annotations. */
class DescriptorBuilderAction(
    private val serializer: ObjectTypeSerializer,
    private val kind: Int,
) : (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}

object DescriptorFactory {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic
    fun build(
        serialName: String,
        kind: kotlinx.serialization.descriptors.SerialKind,
        typeParameters: Array<TypeDescriptor>,
        builder: (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit,
    ): TypeDescriptor = kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}

/** The serializer of an enum: its constants in order. */
class EnumValuesSerializer(@JvmField val values: Array<out Enum<*>>)

/** The descriptor of an enum: one element per constant, added by name in order. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class EnumValuesDescriptor(override val serialName: String, override val elementsCount: Int) : kotlinx.serialization.descriptors.SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)

    override val kind: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.SerialKind.ENUM

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    override fun getElementName(index: Int): String = names[index]

    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME else it }

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildSerialDescriptor("$serialName.${names[index]}", kotlinx.serialization.descriptors.StructureKind.OBJECT)

    override fun isElementOptional(index: Int): Boolean = false
}

/** A DataStore delegate, known by the name of its file. */
interface PreferencesDelegate {
    val name: String
}

object DataStoreFiles {
    /** The file of the DataStore named [fileName] ("datastore/<name>" under the app's files). */
    @JvmStatic
    fun fileFor(context: android.content.Context, fileName: String): java.io.File =
        java.io.File(context.applicationContext.filesDir, "datastore/$fileName")
}

/** A definition whose instance is created once. */
class SingletonFactory(@JvmField val definition: org.koin.core.definition.BeanDefinition<*>) {
    @JvmField
    var value: Any? = null
}

/** How a definition creates its instance. */
val org.koin.core.definition.BeanDefinition<*>.block: DependencyScope.(ParameterBag) -> Any?
    get() = definition

/** A back-stack entry of fragment navigation. */
interface NavEntry

/** The navigator's state: entries whose transitions are running, and how to settle them. */
interface FragmentNavState {
    val transitions: NavTransitions

    fun markComplete(entry: NavEntry)

    fun finishEntry(entry: NavEntry)
}

class NavTransitions(@JvmField val inProgress: kotlinx.coroutines.flow.StateFlow<Set<NavEntry>>)
