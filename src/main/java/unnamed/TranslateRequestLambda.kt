/*
 * Publishes a translate request built from the owner's current text and source language.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.translateRequest(owner: TranslateViewModel) {
    val text = owner.text
    val sourceLang = owner.sourceLang
    val request = TranslateRequest(text, sourceLang, 2)
    owner.requestEvents.publish(request)
}
