/*
 * Builds a popup anchored to the host's menu button and chooses its type by label. Label 0 gives a
 * MenuPopup wired to host actions 0 and 1 and callback 0. Any other label gives an
 * AlternateMenuPopup with actions 3 and 4 and callback 1. The result is cast unchecked to T, so
 * the caller must request the matching popup type.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

class MenuFactory<T>(
    val scope: Context,
    val item: MenuHost,
    val label: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (label) {
            0 -> MenuPopup(this@MenuFactory.scope).apply {
                anchorView = item.binding.btMenu
                onFirstItemClick = MenuHostAction(item, 0)
                onSecondItemClick = MenuHostAction(item, 1)
                onItemSelected = MenuHostCallback(item, 0)
            }
            else -> AlternateMenuPopup(this@MenuFactory.scope).apply {
                anchorView = item.binding.btMenu
                onFirstItemClick = MenuHostAction(item, 3)
                onSecondItemClick = MenuHostAction(item, 4)
                onItemSelected = MenuHostCallback(item, 1)
            }
        } as T
    }
}
