/*
 * Another name for ViewPager's page change listener interface.
 */
package unnamed

typealias PageChangeListener = androidx.viewpager.widget.ViewPager.OnPageChangeListener
