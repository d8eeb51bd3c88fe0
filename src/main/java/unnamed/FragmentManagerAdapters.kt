package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import java.util.ArrayDeque

// FragmentManager internals under the names the dispatchers use; the served fragment library
// keeps them package-private, so they are read reflectively.

private fun FragmentManager.field(name: String): Any? =
    FragmentManager::class.java.getDeclaredField(name).let {
        it.isAccessible = true
        it.get(this)
    }

/** The fragment this manager belongs to, null for an activity's manager. */
val FragmentManager.w: Fragment?
    get() = field("mParent") as Fragment?

/** The host the manager is attached to. */
val FragmentManager.u: FragmentHostCallback<*>
    get() = host

val FragmentHostCallback<*>.c: Context
    get() = context

/** A lifecycle-callbacks dispatcher for this manager; it has no callbacks registered. */
val FragmentManager.m: TypedHolder
    get() = TypedHolder(this)

/** Requests launched for fragments, oldest first. */
@Suppress("UNCHECKED_CAST")
val FragmentManager.launchedFragments: ArrayDeque<Any?>
    get() = field("mLaunchedFragments") as ArrayDeque<Any?>

val FragmentManager.fragmentStore: FragmentStoreView
    get() = FragmentStoreView(this)

/** Looks fragments up by their internal id. */
class FragmentStoreView(private val manager: FragmentManager) {
    fun findFragmentByWho(who: String): Fragment? =
        FragmentManager::class.java.getDeclaredMethod("findFragmentByWho", String::class.java).let {
            it.isAccessible = true
            it.invoke(manager, who) as Fragment?
        }
}

/** The fragment added under [tag], or null. */
fun FragmentManager.C(tag: String): Fragment? = findFragmentByTag(tag)
