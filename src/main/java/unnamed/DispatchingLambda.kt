/*
 * Single-argument function whose behaviour is picked by the integer type. Each branch casts target
 * and the argument to the types that branch expects before acting, so a mismatched pair throws
 * ClassCastException. The branches load startup modules, update bottom sheets, dialogs and custom
 * views, fill a bundle, supply regex replacements, decrypt a chat answer and launch a task for it,
 * and load a URL. Most branches return Unit, but branch 7 returns a replacement string and the
 * else branch returns whatever the static v.k call gives back.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.datas.models.ResBodyData
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.talsania.aiassistant.datas.models.ResQuestionGPT
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetSelectIconCustom
import com.talsania.aiassistant.ui.dialogs.DialogChatSetting
import com.talsania.aiassistant.ui.services.wigets.WordBreakTextView
import com.anywhere.ai.R
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.MatchResult

class DispatchingLambda(
    val target: Any,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (type) {
            // Logs the Context declaration at INFO, registers the application as a context module,
            // and then loads AppModules, timing that load only when INFO logging is on.
            0 -> {
                o as DiApplication
                val application = target as AIAnywhereApplication
                val logger = o.container.data
                val level = LogLevel.INFO
                val atInfo = logger.isAt(level)
                val container = o.container
                if (atInfo && container.data.isAt(level)) {
                    container.data.log(level, "[init] declare Android Context")
                }
                // An Application gets a context definition with flag 0 and anything else gets flag
                // 1, and both are loaded with true as the second argument.
                if (application is Application) {
                    container.loadModules(
                        listOf(ModuleBuilders.module(ContextModuleDefinition(application, 0))),
                        true
                    )
                } else {
                    container.loadModules(
                        listOf(ModuleBuilders.module(ContextModuleDefinition(application, 1))),
                        true
                    )
                }
                val modules = AppModules.modules
                if (container.data.isAt(level)) {
                    val nanoTime = System.nanoTime()
                    container.loadModules(modules, o.allowOverride)
                    // Nanoseconds divided by 1E6 gives milliseconds as a Double, so 2,500,000 ns
                    // logs as 2.5 ms.
                    val duration = (System.nanoTime() - nanoTime) / 1E6
                    // The count is the size of the registry map after all modules have loaded, not
                    // just the ones added here.
                    val message = "loaded " +
                            (container.registry.data as ConcurrentHashMap<*, *>).size +
                            " definitions in " + duration + " ms"
                    container.data.log(level, message)
                } else {
                    container.loadModules(modules, o.allowOverride)
                }
            }

            1 -> {
                o as Boolean
                target as ChatServerBottomSheet
                // true shows the typing indicator and false hides it.
                if (o) {
                    target.binding.typingLayout.show()
                } else {
                    target.binding.typingLayout.hide()
                }
            }

            2 -> {
                o as String
                target as ChatServerBinding
                target.textView.text = o
            }

            3 -> {
                o as View
                target as BottomsheetSelectIconCustom
                val c = target.iconChosen.code
                // With no icon code (null or empty), only a toast appears and the sheet stays
                // open. Otherwise the callback gets the chosen icon and the sheet closes.
                if (c.isNullOrEmpty()) {
                    val context = target.requireContext()
                    val string = target.getString(R.string.please_select_icon)
                    context.showToast(string)
                } else {
                    target.onItemClicked.invoke(target.iconChosen)
                    target.dismiss()
                }
            }

            4 -> {
                o as String?
                target as DialogChatSetting
                // A null or empty payload leaves the current options and adapters unchanged.
                if (!o.isNullOrEmpty()) {
                    val data = com.google.gson.Gson().fromJson(
                        o, ResChatSetting.Data::class.java
                    )

                    // Each list is cleared before it is refilled, so repeated payloads replace the
                    // entries instead of adding to them.
                    target.lengthOptions.clear()
                    target.lengthOptions.addAll(data!!.response_length)
                    target.adapterLength.setDataAndNotify(target.lengthOptions)

                    target.toneOptions.clear()
                    target.toneOptions.addAll(data.response_tone)
                    target.adapterTone.setDataAndNotify(target.toneOptions)
                }
            }

            5 -> {
                o as String
                target as OptionPickerView
                target.selectedKey = o
                // Rebuilds every option so that only the one whose key equals the new selectedKey
                // is marked selected. The listener then gets the new key.
                target.optionAdapter.value.setDataAndNotify(ArrayList(target.options.map {
                    OptionItem(it.key, it.name, it.key == target.selectedKey, it.extra)
                }))
                target.onOptionSelected?.invoke(target, o)
            }

            6 -> {
                o as Bundle
                o.putString("data_image", (target as Uri).toString())
                o.putBoolean("image_from_service", true)
            }

            7 -> {
                o as MatchResult
                // Used as a regex replacement: each match takes the content of the next message in
                // order. Once the messages run out, each further match becomes the fixed
                // placeholder.
                val iterator = target as Iterator<ResMessageNew.Message>
                return if (iterator.hasNext()) {
                    iterator.next().content
                } else {
                    "______"
                }
            }

            8 -> {
                o as String
                target as FloatingMenuView
                target.menuTitle = o
                // Same rebuild as branch 5: only the item whose key equals the new menuTitle is
                // marked selected before the listener is told.
                target.menuAdapter.value.setDataAndNotify(ArrayList(target.menuItems.map {
                    MenuItem(it.key, it.name, it.key == target.menuTitle)
                }))
                target.onItemSelected?.invoke(target, o)
            }

            9 -> {
                o as ResBodyData
                target as ChatViewModel
                val data: ResQuestionGPT.Data?
                val res = try {
                    CryptoHelper.decrypt(o.data, target.decryptKey)
                } catch (e: Exception) {
                    ""
                }
                data = com.google.gson.Gson().fromJson(
                    res, ResQuestionGPT.Data::class.java
                )
                CoroutineBuilders.launch(
                    ViewModelScopes.scopeOf(target), null, null, ChatResultTask(data, target, null), 3
                )
            }

            10 -> {
                o as String
                target as BrowserScreen
                (target.binding.webView as WebView).loadUrl(o)
            }

            11 -> {
                o as WordSpan
                target as WordBreakTextView
                // Tapping the selected span deselects it and clears lastSpan, so the callback gets
                // null. Tapping another span deselects the previous one, so at most one span stays
                // selected.
                if ((o.selected)) {
                    o.selected = false
                    target.lastSpan = null
                } else {
                    target.lastSpan?.selected = false
                    target.lastSpan = o
                    o.selected = true
                }
                target.onWordClicked?.invoke(target.lastSpan?.word)
            }

            else -> return com.ironsource.sdk.controller.v.k(
                target as com.ironsource.sdk.controller.v,
                o as com.ironsource.ag
            )
        }
        // Every branch except 7 and else ends here.
        return Unit
    }
}
