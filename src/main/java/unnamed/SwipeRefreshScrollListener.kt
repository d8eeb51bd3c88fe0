package unnamed

import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// Allows pull-to-refresh only while the web view is scrolled to the top.
class SwipeRefreshScrollListener(
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val webView: WebView
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Checked on every scroll change. Any offset above zero disables refresh, so a downward
        // drag scrolls the page instead.
        swipeRefreshLayout.isEnabled = webView.scrollY == 0
    }
}
