package unnamed

import android.content.Intent
import android.net.Uri

/** The image picker's builder as its activity-result handler reads it: the selection callback. */
class PickerConfigBuilder {
    class SelectionHandler(val onSelected: (Uri) -> Unit)

    var selectionHandler: SelectionHandler? = null

    // The configuration the builder was made with (checked before a refresh).
    var config: Any? = null

    /** Brings the builder up to date for [context]: it keeps nothing per context, so none to redo. */
    fun refresh(context: android.content.Context) = Unit
}

/** The picker screen's activity result. */
class PickerResult(val resultCode: Int, val data: Intent)
