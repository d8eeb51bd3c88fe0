/*
 * Wraps two AndroidX result contracts behind one kind switch, and handles ChatActivity's picker
 * results. For kind 1 the callback checks the size of a picked PDF and then attaches and sends it.
 * For kind 2 it passes a picked image Uri to the chat screen's observer.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.ChatActivity

/**
 * The screens' activity-result contract: kind 0 picks one image (PickVisualMediaRequest in, Uri or
 * null out), any other kind starts an Intent for its ActivityResult.
 */
class PickImageContract(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val pickImage = ActivityResultContracts.PickVisualMedia()
    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        // Any input that is not a PickVisualMediaRequest, including null, falls back to an
        // image-only request.
        0 -> pickImage.createIntent(context, input as? PickVisualMediaRequest ?: PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        else -> startForResult.createIntent(context, input as Intent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        0 -> pickImage.parseResult(resultCode, intent)
        else -> startForResult.parseResult(resultCode, intent)
    }
}

/** ChatActivity's picker results: 1 a PDF to chat about, 2 an image to ask about. */
class PickerResultCallback(private val activity: ChatActivity, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                val uri = (result as ActivityResult).data?.data
                // A canceled pick or a result with no Uri ends quietly.
                if (result.resultCode != Activity.RESULT_OK || uri == null) return
                try {
                    val file = AppUtil.getFileFromContentUri(activity, uri)
                    // 10 * 1024 * 1000 is 10,240,000 bytes, and a file of exactly that length is
                    // already refused.
                    if (file.length() >= 10 * 1024 * 1000) {
                        Toast.makeText(activity, activity.getString(R.string.maximum_file_size_is_10mb), Toast.LENGTH_LONG).show()
                        return
                    }
                    activity.pdfUri = uri
                    activity.viewModel.attachmentType.value = AttachmentType.PDF
                    // If a conversation is open, the PDF is uploaded into it. Otherwise a
                    // conversation named after the file is created first, and the file goes to
                    // FileSendCallback for the next step.
                    if (activity.conversationId.isNotEmpty()) {
                        activity.viewModel.uploadPdf(activity.conversationId, file, ChatActivityObserver(activity, 7))
                    } else {
                        activity.viewModel.createConversation("", file.name, FileSendCallback(activity, file, 0))
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
                }
            }
            // Anything other than a Uri, such as null when nothing was picked, is ignored.
            2 -> if (result is Uri) ChatActivityObserver(activity, 8).invoke(result)
        }
    }
}
