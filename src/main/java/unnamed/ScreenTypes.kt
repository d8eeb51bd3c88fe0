package unnamed

import android.view.View
import androidx.fragment.app.Fragment

// Overlay screens the lambda dispatchers act on (DispatchLambda kinds 6 and else, DispatchingLambda
// kind 10). No screen of the repo builds them yet; these are the members the dispatchers use.

/** A screen that dictates text; its view model holds the conversation being renamed. */
abstract class SpeechInputFragment : Fragment() {
    abstract fun getSpeechViewModel(): ConversationStateHolder
}

/** A page a web view shows. */
interface WebPage {
    fun getUrl(): String
}

/** A screen with a web view, and the logger tagged with its class. */
abstract class WebViewFragment : Fragment() {
    @JvmField
    val logger: Lazy<ClassSimpleNameLogger> = lazy { ClassSimpleNameLogger(WebViewFragment::class) }
}

/** The views of the in-app browser. */
interface BrowserBinding {
    val webView: View
}

/** The in-app browser screen. */
abstract class BrowserScreen : Fragment() {
    abstract val binding: BrowserBinding
}
