/*
 * Handles a click in the assistant picker: kind 0 highlights the Gemini card and records GOOGLE,
 * and any other kind highlights the GPT card and records OPENAI.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogChooseAssistants

class DialogChooseAssistantsClickAction(
    private val dialog: DialogChooseAssistants,
    private val binding: DialogChooseAssistantsBinding,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val cardGemini = binding.btnGemini
        val cardGpt = binding.btnGPT
        when (kind) {
            0 -> {
                dialog.highlightCard(cardGemini, cardGpt)
                // onGeminiChosen runs before selectedProvider changes, so it still sees the
                // previous value.
                dialog.onGeminiChosen()
                dialog.selectedProvider = "GOOGLE"
            }
            else -> {
                dialog.highlightCard(cardGpt, cardGemini)
                dialog.onGptChosen()
                dialog.selectedProvider = "OPENAI"
            }
        }
    }
}
