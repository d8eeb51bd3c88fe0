package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Activity-result contracts by kind. 1: one runtime permission, answered with whether it was
 * granted; 2: an intent sender (Google sign-in), answered with its ActivityResult.
 */
class ResultContract(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()
    private val intentSender = ActivityResultContracts.StartIntentSenderForResult()

    override fun createIntent(context: Context, input: Any?): Intent =
        if (kind == 2) intentSender.createIntent(context, input as IntentSenderRequest) else permission.createIntent(context, input as String)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (kind == 2) intentSender.parseResult(resultCode, intent) else permission.parseResult(resultCode, intent)
}
