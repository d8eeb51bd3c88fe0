package unnamed

import android.app.Activity.RESULT_OK
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment

class HistoryGroupChatResultListener(val fragment: HistoryGroupChatFragment) : ActivityResultCallback<Any?>, View.OnScrollChangeListener {
    override fun onActivityResult(output: Any?) {
        val result = output as? ActivityResult ?: return
        // The sale dialog shows only when the result code equals RESULT_OK and AppConfig is enabled.
        if (result.resultCode == RESULT_OK && AppConfig.isEnabled()) {
            fragment.showSaleDialogIfEligible()
        }
    }

    // The list's scroll needs no handling.
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
}
