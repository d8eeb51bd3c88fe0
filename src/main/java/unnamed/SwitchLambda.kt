/*
 * Each label casts scope to a different type, so a caller must pair every label with a scope of
 * the matching type, or the cast throws ClassCastException. Most branches only build and return a
 * value. Labels 2, 6, 12 and 13 also change state: they write connection settings, wire up a
 * navigation controller on a fragment, register a file path, or resume a transition. Labels above
 * 13 all fall into the version branch.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.anywhere.ai.R
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

// Computes one of several values, chosen by label, from the captured scope.
class SwitchLambda(
    val scope: Any,
    val label: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (label) {
            // Every certificate is cast to X509Certificate, so any other certificate type throws.
            0 -> (scope as CertificateSource).certificates().map {
                it as X509Certificate
            }
            1 -> {
                val cursor = scope as Cursor
                // Returns the cursor after advancing it, or null once moveToNext reports no
                // further row.
                cursor.takeIf { it.moveToNext() }
            }
            2 -> {
                val closeable = scope as StreamConnection
                try {
                    // An IOException is passed to failConnection instead of propagating, and the
                    // branch returns Unit either way.
                    closeable.writer.settings(false, 2, 0)
                } catch (e: IOException) {
                    closeable.failConnection(e)
                }
                Unit
            }
            3 -> {
                val owner = scope as PreferenceModel
                // Throws IllegalStateException with this message until a context has been stored,
                // and opens the preferences named by the owner in mode 0 (MODE_PRIVATE).
                val context = checkNotNull(PreferenceContextHolder.context) { "Kotpref has not been initialized." }
                context.getSharedPreferences(owner.name, 0).let { PreferenceStore(it) }
            }
            // Returns scope itself, with its element type unchecked.
            4 -> scope as Set<*>
            5 -> {
                val leaf = scope as NavigationController
                NavigationGraphInflater(leaf.context, leaf.navigatorProvider)
            }
            6 -> {
                val fragment = scope as NavHostFragment
                // An unattached fragment has no context, so creation fails here before any
                // controller exists.
                val context = fragment.context ?: error("NavController cannot be created before the fragment is attached")
                val composite = NavigationHostController(context)

                // The observer is moved off any previous lifecycle owner, so it stays registered
                // on exactly one lifecycle.
                if (fragment != composite.lifecycleOwner) {
                    val fragmentLifecycle = composite.lifecycleOwner?.lifecycle
                    fragmentLifecycle?.removeObserver(composite.lifecycleObserver)
                    composite.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(composite.lifecycleObserver)
                }

                val viewModelStore = fragment.viewModelStore
                // The view model may only change while the back stack is empty, and otherwise the
                // check throws.
                if (composite.viewModel != ViewModelLookup.forStore(viewModelStore)) {
                    check(composite.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    composite.viewModel = ViewModelLookup.forStore(viewModelStore)
                }

                composite.navigatorProvider.addNavigator(FragmentDialogNavigator(fragment.requireContext(), fragment.childFragmentManager))

                // The fragment's id is used as the container unless it is 0 or -1, in which case
                // nav_host_fragment_container is used instead.
                composite.navigatorProvider.addNavigator(FragmentScreenNavigator(fragment.requireContext(), fragment.childFragmentManager, fragment.id.takeIf { it != 0 && it != -1 } ?: R.id.nav_host_fragment_container))

                // This runs only when saved state exists. The class loader is set first so that
                // the parcelables can be read back.
                fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")?.run {
                    classLoader = context.classLoader
                    composite.navigatorStateToRestore = getBundle("android-support-nav:controller:navigatorState")
                    composite.backStackToRestore = getParcelableArray("android-support-nav:controller:backStack")
                    val backStack = composite.backStackStates
                    // Cleared first, so restored states replace any existing entries instead of
                    // merging with them.
                    backStack.clear()
                    val backStackDestIds = getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and string ids are paired by index, and both arrays must be
                    // present.
                    if (backStackDestIds != null && backStackIds != null) {
                        backStackDestIds.mapIndexed { index, destId ->
                            composite.backStackMap[destId] = backStackIds[index]
                        }
                    }
                    // Each named saved state is rebuilt into an ItemDeque whose entries keep their
                    // saved order.
                    getStringArrayList("android-support-nav:controller:backStackStates")?.forEach {
                        getParcelableArray("android-support-nav:controller:backStackStates:$it")?.let { backStackState ->
                            ItemDeque(backStackState.size).apply {
                                for (parcelable in backStackState) {
                                    addLast((parcelable as BackStackEntryState))
                                }
                            }.also { arrayDeque ->
                                backStack[it] = arrayDeque
                            }
                        }
                    }
                    composite.deepLinkHandled = getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // Registered under the same key that was just consumed, so the next restore reads
                // what StateSaver writes.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateSaver(composite, 2))

                // A graph id from saved state takes precedence over the one in the fragment's
                // arguments.
                fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")?.let {
                    fragment.navGraphId = it.getInt("android-support-nav:fragment:graphId")
                }

                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", StateSaver(fragment, 3))

                // A known navGraphId is inflated without start arguments. Otherwise the arguments
                // supply both the graph id and the start arguments, and a graph id of 0 leaves no
                // graph set.
                when {
                    fragment.navGraphId != 0 -> {
                        composite.setGraph(composite.navInflater.value.inflate(fragment.navGraphId), null)
                    }
                    else -> {
                        var graphId = 0
                        var startDestinationArgs: Bundle? = null
                        fragment.arguments?.let {
                            graphId = it.getInt("android-support-nav:fragment:graphId")
                            startDestinationArgs = it.getBundle("android-support-nav:fragment:startDestinationArgs")
                        }
                        if (graphId != 0) {
                            composite.setGraph(composite.navInflater.value.inflate(graphId), startDestinationArgs)
                        }
                    }
                }
                composite
            }
            7 -> {
                val serializer = scope as PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor with no type parameters, whose elements
                // are added by BuilderActions, and binds it to the serializer's base class.
                val descriptor = DescriptorBuilding.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    OpenPolymorphicKind,
                    emptyArray<SerialTypeDescriptor>(),
                    BuilderActions(serializer, 10)
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            8 -> HostComponentWrapper(scope as HostComponent)
            9 -> (scope as ComponentHolder).delegate.create()
            10 -> StoreOwners.resolve(scope as StoreOwner)
            11 -> {
                val descriptor = scope as BuiltSerialDescriptor
                // The hash combines the descriptor with its type parameter descriptors.
                DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
            }
            12 -> {
                val path = (scope as FileBackedStore).produceFile()
                val absolutePath = path.absolutePath
                // The lock serialises registration. add returns false for an already registered
                // path, so a second store on the same file makes check throw.
                synchronized(FileBackedStore.activeFilesLock) {
                    check(FileBackedStore.activeFiles.add(absolutePath)) { "There are multiple DataStores active for the same file: $path. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)." }
                }
                path
            }
            13 -> {
                val imageZoomActivity = scope as androidx.appcompat.app.AppCompatActivity
                // Resumes the postponed enter transition and returns Unit.
                imageZoomActivity.supportStartPostponedEnterTransition()
                Unit
            }
            else -> {
                val version = scope as SemanticVersion
                // Packs the version as major·2^64 + minor·2^32 + patch. For example, 1.2.3 gives
                // 18446744073709551616 + 8589934592 + 3 = 18446744082299486211. Parts stay
                // separate only while each is below 2^32.
                BigInteger.valueOf(version.major.toLong()).shiftLeft(32)
                    .or(BigInteger.valueOf(version.minor.toLong())).shiftLeft(32)
                    .or(BigInteger.valueOf(version.patch.toLong()))
            }
        }
    }
}
