/*
 * Keeps fragments in insertion order in a list filled by addFragmentMain and returns them by
 * position. Type 1 passes 1 to the superclass constructor; any other type passes 0.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.ArrayList

class TabFragmentAdapter(fm: FragmentManager, val type: Int) :
    androidx.fragment.app.w(fm, if (type == 1) {
        1
    } else {
        0
    }) {
    val mFragmentList = ArrayList<Fragment>()
    // Returns the same list object, not a copy.
    val fragments: ArrayList<Fragment> get() = mFragmentList

    fun addFragmentMain(fragment: Fragment) {
        mFragmentList.add(fragment)
    }
    // Both branches index the same list, so type does not change the result; a position outside
    // the list throws IndexOutOfBoundsException.
    override fun a(position: Int): Fragment {
        return when (type) {
            0 -> {
                mFragmentList[position]
            }
            else -> {
                mFragmentList[position]
            }
        }

    }

    override fun getCount(): Int {
        return when (type) {
            0 -> {
                mFragmentList.size
            }
            else -> {
                mFragmentList.size
            }
        }
    }

}
