package unnamed

import android.view.View
import com.talsania.aiassistant.DataBinderMapperImpl

/** The app's layout-to-binding table as one shared instance: binds a layout's inflated root view. */
class DataBinderRegistry private constructor() {
    private val mapper = DataBinderMapperImpl()

    /** The binding of [view], the root of [layoutId] as inflated; null for a layout the table lacks. */
    fun bind(layoutId: Int, view: View): ViewDataBinding? = mapper.b(layoutId, view)

    companion object {
        @JvmField
        val instance = DataBinderRegistry()
    }
}
