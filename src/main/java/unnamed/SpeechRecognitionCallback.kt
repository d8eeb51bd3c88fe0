/*
 * Relays speech recognition events to the chat screen: each loudness change sets the speech
 * dialog's level, and the first recognised text replaces the message field. An error or a result
 * closes the dialog; the other callbacks do nothing.
 */
package unnamed

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import com.talsania.aiassistant.ui.activities.ChatActivity

/**
 * The chat's dictation: the level dialog shows while the user speaks and the recognised text goes
 * into the question.
 */
class SpeechRecognitionCallback(private val activity: ChatActivity) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {
        activity.speechDialog.setLevel(rmsdB)
    }

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onError(error: Int) {
        if (activity.speechDialog.isAdded) activity.speechDialog.dismiss()
    }

    override fun onResults(results: Bundle?) {
        // A null bundle, a missing list or an empty list gives null. Null and an empty string are
        // both skipped, so the field keeps its text.
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (!text.isNullOrEmpty()) {
            val input = activity.getBinding().edtMessage
            input.setText(text)
            // Puts the cursor after the text, for example at 5 for "hello".
            input.setSelection(text.length)
        }
        if (activity.speechDialog.isAdded) activity.speechDialog.dismiss()
    }

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}
}
