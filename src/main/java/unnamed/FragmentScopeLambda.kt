package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Returns the scope of this fragment, creating it when it does not exist yet,
 * and links it to the scope of the parent activity when that one exists.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Fragment.getKoinScope(): Scope {
    // The scope id used below comes from ScopeFragment, so any other fragment fails here.
    if (this !is ScopeFragment) {
        error("Fragment should implement AndroidScopeComponent")
    }
    var scope = getKoin().getScopeOrNull(getScopeId())
    if (scope == null) {
        // The callback and lifecycle observer are attached only when the scope is first created,
        // so repeated calls do not register them twice.
        scope = getKoin().createScope(getScopeId(), TypeQualifier(this::class), this)
        scope.registerCallback(FragmentScopeCallback(this))
        lifecycle.addObserver(ScopeLifecycleObserver(scope))
    }
    // requireActivity throws when the fragment is not attached.
    val activity = requireActivity()
    val activityScope = activity.getKoin().getScopeOrNull(activity.getScopeId())
    // Linking lets this scope resolve definitions from the activity scope; without it, only a
    // debug line is logged.
    if (activityScope != null) {
        scope.linkTo(activityScope)
    } else {
        scope.getKoin().logger.debug("Fragment '$this' can't be linked to parent activity scope")
    }
    return scope
}

fun Fragment.defaultViewModelCreationExtras(): CreationExtras = defaultViewModelCreationExtras

fun Fragment.defaultViewModelProviderFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory
