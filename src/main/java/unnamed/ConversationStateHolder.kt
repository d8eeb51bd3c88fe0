package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A conversation's (name, linked value) state and the scope its updates run in. */
class ConversationStateHolder(val scope: CoroutineScope) {
    val state = MutableStateFlow<Pair<String, Any?>?>(null)
}
