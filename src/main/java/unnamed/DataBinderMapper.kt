package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/**
 * The app's layout-to-binding table, in the form DataBinderMapperImpl implements; it is one of the
 * mappers that androidx's DataBindingUtil consults (see stubs/androidx/databinding).
 */
abstract class DataBinderMapper : androidx.databinding.DataBinderMapper() {
    abstract fun b(layoutId: Int, view: View): ViewDataBinding?

    abstract fun c(views: Array<View>, layoutId: Int): ViewDataBinding?

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int) = b(layoutId, view)

    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<View>, layoutId: Int) = c(views, layoutId)

    override fun convertBrIdToString(localId: Int): String? = null
}
