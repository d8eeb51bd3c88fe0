/*
 * Turns values delivered to ChatActivity into view and state changes, with one branch per
 * caseIndex fixed when the instance is built. Because the class is a function of Any?, it can be
 * passed wherever a single-argument callback is expected, and the caseIndex decides how value is
 * cast; a value of the wrong type throws a ClassCastException. The branches share mutable fields
 * on the activity, such as the settings list, the attachment flags and URIs, the selected bitmap
 * and the conversation id. Several branches write the view model's messageType, which is the same
 * MessageType value that index 3 turns into attachment views.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.talsania.aiassistant.datas.models.AppConfigModel
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.FileNotFoundException

/**
 * caseIndex picks the branch for every call on this instance, so a separate instance is needed for
 * each kind of value; indexes outside 0 to 14 fall to the final branch, which treats value as a
 * Uri.
 */
class ChatActivityObserver(
    private val activity: ChatActivity,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null or empty JSON string leaves the current list and adapter untouched.
                val json = value as String?
                if (!json.isNullOrEmpty()) {
                    // The list is rebuilt from scratch, so settings from an earlier payload never
                    // stay behind.
                    activity.messageList.clear()
                    val gson = com.google.gson.Gson()
                    val data =
                        gson.fromJson(json, ResChatSetting.Data::class.java)
                    // Selected length settings are added before selected tone settings; for
                    // example, one selected length out of two and one selected tone out of three
                    // give a two-item list with the length first.
                    data.response_length.forEach { setting ->
                        if (setting.is_selected) {
                            activity.messageList.add(setting)
                        }
                    }
                    data.response_tone.forEach { setting ->
                        if (setting.is_selected) {
                            activity.messageList.add(setting)
                        }
                    }
                    // The same list instance is passed again after being refilled, so
                    // notifyDataSetChanged then forces a full rebind.
                    activity.adapterChatSetting.submitList(activity.messageList)
                    activity.adapterChatSetting.notifyDataSetChanged()
                }
            }

            1 -> {
                val isVisible = value as Boolean
                when (isVisible) {
                    true -> ViewVisibility.show(activity.getBinding().typingLayout)
                    else -> ViewVisibility.makeInvisible(activity.getBinding().typingLayout)
                }
            }

            // Handles a Boolean exactly as index 1 does, driving the same typingLayout.
            2 -> {
                val isVisible = value as Boolean
                when (isVisible) {
                    true -> ViewVisibility.show(activity.getBinding().typingLayout)
                    else -> ViewVisibility.makeInvisible(activity.getBinding().typingLayout)
                }
            }

            3 -> {
                // A null type is handled by the else branch, the same as NONE.
                val type = value as MessageType?
                with(activity.getBinding()) {
                    when (type) {
                        // IMAGE and PDF always leave exactly one of cardViewImage and cardViewPDF
                        // visible. isPdfAttached is true only for PDF.
                        MessageType.IMAGE -> {
                            activity.isPdfAttached = false
                            activity.imageFromService = true
                            ViewUtils.show(layoutDataSpecial)
                            ViewUtils.show(cardViewImage)
                            ViewUtils.hide(cardViewPDF)
                        }

                        MessageType.PDF -> {
                            activity.isPdfAttached = true
                            activity.imageFromService = false
                            ViewUtils.show(layoutDataSpecial)
                            ViewUtils.hide(cardViewImage)
                            ViewUtils.show(cardViewPDF)
                        }

                        else -> {
                            activity.isPdfAttached = false
                            activity.imageFromService = false
                            ViewUtils.hide(layoutDataSpecial)
                            ViewUtils.hide(cardViewImage)
                            ViewUtils.hide(cardViewPDF)
                            // Resetting to a blank 64x64 bitmap and Uri.EMPTY clears the previous
                            // attachment, so a later send does not carry the old image or PDF.
                            activity.selectedImageBitmap =
                                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                            activity.pdfUri = Uri.EMPTY
                            activity.imageUri = Uri.EMPTY
                        }
                    }
                }
            }

            4 -> {
                // Loading true disables the send button at once; loading false re-enables it only
                // after a 5000 ms delay posted on the activity's mainHandler.
                val isVisible = value as Boolean
                with(activity.getBinding()) {
                    if (isVisible) {
                        loadingDialog.show()
                        // Tắt nút ngay khi load
                        btnSend.isEnabled = false
                        btnSend.backgroundTintList = ColorStateList.valueOf(Color.LTGRAY)
                    } else {
                        // Đợi 5s mới bật lại nút
                        activity.mainHandler.postDelayed({
                            btnSend.isEnabled = true
                            btnSend.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(activity, R.color.blue_background)
                            )
                        }, 5000)
                    }
                }
            }

            5 -> {
                val chatSetting = value as ResChatSetting.Data
                activity.getViewModel().apply {
                    val config: AppConfigModel = AppConfigProvider.config
                    // The endpoint ends with the current user's id, and the settings object is
                    // sent unchanged as the body.
                    val apiUrl =
                        "https://app.example/aieverywhere/api/v1/chat_settings/user/" + userSession.getUser().id
                    // The update runs in viewModelScope, so it is tied to the view model's
                    // lifetime rather than to this observer.
                    viewModelScope.launch {
                        updateChatSetting(apiUrl, data = chatSetting)
                    }
                }
            }

            6 -> {
                val audioPath = value as String
                // The cache is cleared on every value, and an empty path also resets the message
                // type to NONE, which index 3 renders by hiding all attachment views.
                AppUtil.clearCache(activity)
                if (audioPath.isEmpty()) {
                    activity.getViewModel().messageType.value = MessageType.NONE
                }
            }

            7 -> {
                val audioPath = value as String
                AppUtil.clearCache(activity)
                if (audioPath.isEmpty()) {
                    activity.getViewModel().messageType.value = MessageType.NONE
                }
            }

            8 -> {
                val filePath = value as Uri
                activity.imageUri = filePath
                try {
                    // The stream is closed by use after decoding. If openInputStream returns null,
                    // the !! throws outside the FileNotFoundException catch.
                    activity.selectedImageBitmap = activity.contentResolver.openInputStream(filePath)!!
                        .use { BitmapFactory.decodeStream(it) }

                    // The message type becomes IMAGE only after decoding succeeds; a missing file
                    // skips it and leaves imageUri already set.
                    activity.getViewModel().messageType.value =
                        MessageType.IMAGE

                    // ✅ Kiểm tra xem Activity còn tồn tại hay không
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        Glide.with(activity)
                            .load(filePath)
                            .into(activity.getBinding().imageView)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }

            9 -> {
                val audioPath = value as String
                // Same handling as index 6, except that the type is reset before the cache is
                // cleared.
                if (audioPath.isEmpty()) {
                    activity.getViewModel().messageType.value = MessageType.NONE
                }
                AppUtil.clearCache(activity)
            }

            10 -> {
                // Same handling as index 6: clear the cache, then reset to NONE on an empty path.
                val audioPath = value as String
                AppUtil.clearCache(activity)
                if (audioPath.isEmpty()) {
                    activity.getViewModel().messageType.value = MessageType.NONE
                }
            }

            11// conversation_id
                -> {
                val conversationId = value as String?
                if (!conversationId.isNullOrEmpty()) {
                    // A conversation this chat started: the stored list (History, the home's
                    // recent chats) is loaded again, so it shows there on return.
                    if (conversationId != activity.conversationId) activity.getViewModel().loadConversations()
                    activity.conversationId = conversationId
                }
            }

            12 -> {
                // A count of zero or below is shown as "0"; for example, -3 displays "0" and 7
                // displays "7".
                val countAskAI = value as Int
                with(activity.getBinding()) {
                    if (countAskAI > 0) {
                        this.tvCountAskAI.text = countAskAI.toString()
                    } else {
                        this.tvCountAskAI.text = 0.toString()
                    }
                }
            }

            13 -> {
                val isSubcription = value as Boolean
                with(activity.getBinding()) {
                    // The unlimited indicator is shown whatever the subscription state
                    if (isSubcription || true) {
                        ViewUtils.hide(tvCountAskAI)
                        ViewUtils.show(lottieInfinity)
                    } else {
                        // With the condition as written, this branch is not reached.
                        ViewUtils.hide(lottieInfinity)
                        ViewUtils.show(tvCountAskAI)
                    }
                }
            }

            14 -> {
                val isSuccess = value as Boolean
                // Only a failure is reported; true produces no feedback.
                if (!isSuccess) {
                    val message = activity.getString(R.string.an_error_occurred_please_try_again_later)
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                // Any unlisted index repeats the image-loading steps of index 8 for a Uri value.
                val filePath = value as Uri
                activity.imageUri = filePath
                try {
                    activity.selectedImageBitmap = activity.contentResolver.openInputStream(filePath)!!
                        .use { BitmapFactory.decodeStream(it) }

                    activity.getViewModel().messageType.value =
                        MessageType.IMAGE

                    // ✅ Kiểm tra xem Activity còn tồn tại hay không
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        Glide.with(activity)
                            .load(filePath)
                            .into(activity.getBinding().imageView)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
