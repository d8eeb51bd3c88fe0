/*
 * Renames the conversation held in the state holder, replacing the pair's first element and
 * keeping its second.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConversationTitleUpdater(val stateHolder: ConversationStateHolder,
                               val conversationName: String,
                               continuation: Any? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if the state is null.
        var linked = stateHolder.state.value!!.second

        stateHolder.state.value = conversationName to linked
    }
}
