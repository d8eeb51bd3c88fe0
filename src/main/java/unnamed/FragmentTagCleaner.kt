package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentTagCleaner(val owner: FragmentOwner) : ChildFragmentListener {
    override fun onChildFragmentDestroyed(fm: FragmentManager, childFragment: Fragment) {
        // The lifecycle observer is removed only for tracked tags; saved state is removed either
        // way.
        if (owner.childTags.remove(childFragment.tag)) {
            childFragment.lifecycle.removeObserver(owner.lifecycleObserver)
        }
        owner.childStates.remove(childFragment.tag)
    }
}
