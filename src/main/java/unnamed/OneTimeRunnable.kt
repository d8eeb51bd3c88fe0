package unnamed

import android.widget.Toast

/** Screen reactions to view-model events: kind 1 shows a message; kind 0 follows the assistant's running flag. */
class OneTimeRunnable(private val activity: BaseBindingActivity<*, *>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> if (value is String && value.isNotEmpty()) Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
