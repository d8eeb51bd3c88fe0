/*
 * Click handler that moves the main activity's ViewPager to a tab: index 0 or 1 selects that page,
 * any other index selects page 2, and the page is set only when it is not already current.
 */
package unnamed

import android.view.View

class TabSwitchClickListener(
    val binding: MainActivityBinding,
    val index: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (index) {
            0 -> {
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.currentItem = 0
                }
            }
            1 -> {
                if (binding.viewPager.currentItem != 1) {
                    binding.viewPager.currentItem = 1
                }
            }
            else->{
                if (binding.viewPager.currentItem != 2) {
                    binding.viewPager.currentItem = 2
                }
            }
        }
    }
}
