/*
 * Handles a value from the chat panel in one of five ways chosen by mode: refreshing the panel,
 * storing text bounding boxes, loading quick prompts, sending an image for recognition, or
 * starting WorkManagerInitializer with a text and its source and target languages. The mode is
 * fixed at construction, and the type the argument must have depends on it. Modes 0 and 1 take a
 * Pair, modes 2 and 3 take a String, and any other mode takes a TextSearchInfo. An argument of the
 * wrong type throws ClassCastException.
 */
package unnamed

import android.graphics.Rect
import com.talsania.aiassistant.datas.models.ReqOCRImage
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.services.floatings.result.TextBoundingBoxView

class ChatPanelCallback(val panel: ChatPanel, val mode: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val pair = arg as Pair<*, *>?
                if (pair != null) {
                    pair.first as String?
                    (pair.second as Number).toInt()
                }
                // The update is posted to the panel's handler, so the redraw runs on that
                // handler's thread after this call returns.
                panel.handler.post(PanelUpdateRunnable(panel, 0))
            }
            1 -> {
                val pair = arg as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val boxes = pair.first as List<Nothing>
                val rect = pair.second as Rect
                // The boxes and bounds are stored before the update is posted, so the posted
                // redraw sees both.
                panel.viewObservers.boundingBoxesDelegate.setBoundingBoxes(boxes)
                panel.textBounds = rect
                panel.handler.post(PanelUpdateRunnable(panel, 0))
            }
            2 -> {
                val json = arg as String?
                panel.quickPrompts.clear()
                panel.adapterQuickPromptResult.notifyDataSetChanged()
                val data = com.google.gson.Gson().fromJson(json, ResCategory.Data::class.java)
                // Each category whose id equals the configured categoryId adds its first three
                // templates, so two matching categories would add up to six.
                for (category in data.categories) {
                    if (category.id == panel.appPreferences().config().categoryId()) {
                        panel.quickPrompts.addAll(category.templates.take(3))
                        panel.adapterQuickPromptResult.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                val imageBase64 = arg as String?
                if (imageBase64 != null) {
                    val prefViewModel = panel.viewModel()
                    // Loading is flagged before the request is launched.
                    prefViewModel.loading.post(true)
                    val reqOCRImage = ReqOCRImage(
                        prefViewModel.appPreferences().config().modelName(),
                        imageBase64,
                        prefViewModel.sessionId,
                        prefViewModel.prompt
                    )
                    val provider = prefViewModel.appPreferences().config().aiProvider()
                    // Any provider value other than the exact string compared here selects the
                    // second endpoint.
                    val url = if (provider == "OPENAI") {
                        "https://app.backend.example/assistant/api/v1/chat/gpt/image"
                    } else {
                        "https://app.backend.example/assistant/api/v1/chat/gemini/image"
                    }
                    iCoroutines.launch(prefViewModel.coroutineScope, null, null, SendImageBlock(prefViewModel, url, reqOCRImage, null), 3)
                }
            }
            else -> {
                // Every mode other than 0 to 3 reaches this branch.
                val textSearchInfo = arg as TextSearchInfo
                WorkManagerInitializer(panel.context, textSearchInfo.text, textSearchInfo.sourceLang, textSearchInfo.targetLang).start()
            }
        }
    }
}
