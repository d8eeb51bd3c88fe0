@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import gun0912.tedimagepicker.TedImagePickerActivity
import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder
import gun0912.tedimagepicker.databinding.ActivityTedImagePickerBinding
import java.util.WeakHashMap

// TedImagePicker's picker screen under the names its click handler (TedImagePickerClickListener)
// uses.

fun DrawerLayout.isDrawerShown(): Boolean = isDrawerOpen(GravityCompat.START)

fun DrawerLayout.hideDrawer() = closeDrawer(GravityCompat.START)

fun pairsToBundle(vararg pairs: Pair<String, Any?>) = bundleOf(*pairs)

// The screen's binding and builder (private fields of the library's activity).
val TedImagePickerActivity.binding: ActivityTedImagePickerBinding
    get() = TedImagePickerActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(this) as ActivityTedImagePickerBinding

val TedImagePickerActivity.builder: TedImagePickerBaseBuilder<*>
    get() = TedImagePickerActivity::class.java.getDeclaredField("builder").apply { isAccessible = true }.get(this) as TedImagePickerBaseBuilder<*>

private val limitedPhotos = WeakHashMap<ActivityTedImagePickerBinding, Boolean>()

/** Whether the picker shows only the photos the user allowed. */
var ActivityTedImagePickerBinding.isLimitedPhotos: Boolean
    get() = limitedPhotos[this] ?: false
    set(value) {
        limitedPhotos[this] = value
    }
