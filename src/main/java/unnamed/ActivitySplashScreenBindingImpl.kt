/*
 * Binds the splash screen: the abstract binding holds no views, and the Impl adds only layoutRoot,
 * passed in by its constructor. The three ids in sViewsWithIds have no field here.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R

abstract class ActivitySplashBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0)

class ActivitySplashScreenBindingImpl(bindingComponent: Any?, root: View, @JvmField val layoutRoot: ConstraintLayout) :
    ActivitySplashBinding(bindingComponent, root) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.guideline, 1)
            put(R.id.tvAppName, 2)
            put(R.id.animationView, 3)
        }
    }
}
