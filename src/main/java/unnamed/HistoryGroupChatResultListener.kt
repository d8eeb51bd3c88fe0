package unnamed

import android.app.Activity.RESULT_OK
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment

class HistoryGroupChatResultListener(val fragment: HistoryGroupChatFragment) : ActivityResultHandler<i6>, CallbackAdapter {
    override fun onResult(result: i6) {
        // The sale dialog shows only when b equals RESULT_OK and AppConfig is enabled.
        if (result.b == RESULT_OK && AppConfig.isEnabled()) {
            fragment.showSaleDialogIfEligible()
        }
    }
}
