package unnamed

import androidx.lifecycle.Observer

/** An Observer that hands each value to a function of the app's (the kind only names the site). */
class LiveDataObserver(val kind: Int, private val block: Function1<*, *>) : Observer<Any?> {
    constructor(block: Function1<*, *>) : this(0, block)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (block as (Any?) -> Any?).invoke(value)
    }
}
