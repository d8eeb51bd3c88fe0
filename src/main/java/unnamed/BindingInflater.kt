/*
 * Turns a layout id into its data-binding object through DataBindingUtil.inflate. inflate and
 * kx4.H both forward to inflateInternal unchanged, so all three take and return the same values.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

/** Inflates a data-binding layout and returns its binding, as DataBindingUtil.inflate does. */
object BindingInflater {
    /**
     * component is cast to DataBindingComponent?, so null passes through, but any other
     * non-component object throws ClassCastException before inflation starts.
     */
    @JvmStatic
    fun inflateInternal(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: Any?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, component as DataBindingComponent?)

    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: Any?): ViewDataBinding =
        inflateInternal(inflater, layoutId, parent, attachToParent, component)
}

/** BindingInflater under the name some screens call it by. */
object kx4 {
    @JvmStatic
    fun H(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: Any?): ViewDataBinding =
        BindingInflater.inflate(inflater, layoutId, parent, attachToParent, component)
}
