package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

// `kind` 0 handles the picker's activity result; the other kinds take a Throwable and do nothing.
class ImagePickerResultHandler(
    @JvmField val picker: PickerConfigBuilder,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val result = arg as PickerResult
                // A cancel or any result other than RESULT_OK is ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data
                    val selectedUri = data.getParcelableExtra<Uri>("EXTRA_SELECTED_URI")
                    data.getParcelableArrayListExtra<Uri>("EXTRA_SELECTED_URI_LIST")
                    // With no selected URI or no handler, no callback runs.
                    if (selectedUri != null) {
                        val handler = picker.selectionHandler
                        if (handler != null) {
                            handler.onSelected.invoke(selectedUri)
                        }
                    }
                }
            }
            // These kinds only cast; a non-Throwable argument throws ClassCastException.
            1 -> {
                arg as Throwable
            }
            else -> {
                arg as Throwable
            }
        }
    }
}
