package unnamed

import android.util.SparseIntArray
import android.view.View

/**
 * Base of the app's layout bindings (the *BindingImpl classes that DataBinderMapperImpl builds).
 * The layouts bind no variables, so the data-binding hooks have nothing to do.
 */
abstract class ViewDataBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    androidx.databinding.ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField val rootView: View = root
    @JvmField var mDirtyFlags = 0L

    public override fun setRootTag(view: View) = super.setRootTag(view)

    override fun invalidateAll() {
        mDirtyFlags = 0L
    }

    override fun hasPendingBindings(): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /** The views of a layout, by binding index: the tagged root and the ids in viewsWithIds. */
        @JvmStatic
        fun K(root: View, numBindings: Int, includes: Any?, viewsWithIds: SparseIntArray?): Array<Any?> =
            mapViews(root, numBindings, viewsWithIds)
    }
}

/** androidx's mapBindings is protected, so the walk is written out: ids first, then binding_N tags. */
private fun mapViews(root: View, numBindings: Int, viewsWithIds: SparseIntArray?): Array<Any?> {
    val bindings = arrayOfNulls<Any>(numBindings)
    fun visit(view: View, isRoot: Boolean) {
        val tag = view.tag as? String
        val index = when {
            isRoot && tag != null && tag.startsWith("layout") -> 0
            tag != null && tag.startsWith("binding_") -> tag.substringAfter("binding_").toIntOrNull() ?: -1
            view.id != View.NO_ID && viewsWithIds != null -> viewsWithIds.get(view.id, -1)
            else -> -1
        }
        if (index in 0 until numBindings && bindings[index] == null) bindings[index] = view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) visit(view.getChildAt(i), false)
        }
    }
    visit(root, true)
    return bindings
}
