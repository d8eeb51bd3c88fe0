/*
 * Routes clicks on the image picker screen by the kind given at construction, acting on the
 * activity's binding, back dispatcher or fragment manager. The suppressions let this code reach
 * members that Kotlin visibility would otherwise block from this package.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.view.View
import androidx.core.view.GravityCompat
import gun0912.tedimagepicker.TedImagePickerActivity
import gun0912.tedimagepicker.partialaccess.PartialAccessManageBottomSheet

/**
 * Click handler for the picker screen.
 *
 * kinds:
 *  0 toggles the start drawer
 *  1, 2 call the activity's close action
 *  3 toggles the binding's limited-photos flag
 *  else shows the partial-access manage bottom sheet
 */
class TedImagePickerClickListener(
    val activity: TedImagePickerActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.binding.drawerLayout.let {
                // An open drawer is hidden; otherwise the drawer opens from the start edge.
                if (it.isDrawerShown()) {
                    it.hideDrawer()
                } else {
                    if (!it.isDrawerShown()) {
                        it.openDrawer(GravityCompat.START)
                    }
                }
            }

            // Both kinds go through the back dispatcher, so any registered back callbacks run
            // before the activity's default back handling.
            1, 2 -> activity.onBackPressedDispatcher.onBackPressed()
            3 -> activity.binding.isLimitedPhotos = !activity.binding.isLimitedPhotos
            else -> {
                val mediaType = activity.builder.mediaType
                val sheet = PartialAccessManageBottomSheet()
                sheet.arguments = pairsToBundle("ARGUMENT_MEDIA_TYPE" to mediaType)
                sheet.show(
                    activity.supportFragmentManager,
                    PartialAccessManageBottomSheet.d
                )
            }
        }
    }
}
