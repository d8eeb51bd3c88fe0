package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentTagCleaner(val owner: FragmentOwner) : ChildFragmentListener {
    override fun onChildFragmentDestroyed(fm: FragmentManager, childFragment: Fragment) {
        // The lifecycle observer is added only for tracked tags; saved state is removed either
        // way.
        if (owner.childTags.remove(childFragment.tag)) {
            childFragment.lifecycle.addObserver(owner.lifecycleObserver)
        }
        owner.childStates.remove(childFragment.tag)
    }
}
