package unnamed

import androidx.activity.OnBackPressedCallback
import com.talsania.aiassistant.base.fragment.BaseNavFragment

/** Back handling by kind; 1: a navigation fragment goes up. */
class BackPressedCallback(private val owner: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 1) (owner as BaseNavFragment).onNavigateUp()
    }
}
