/*
 * Serves as a one-argument callback whose kind picks the job. Kind 0 resumes a continuation with
 * the listed language codes that no given item carries. Any other kind marks the wait as cancelled
 * and detaches the image reader's listener.
 */
package unnamed

import android.media.ImageReader
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class ImageAwaitCallback(
    val kind: Int,
    val target: Any,
    val source: Any,
) : Function1<Any?, Unit> {

    /**
     * target, source and p1 are cast by kind, so a mismatched type throws ClassCastException; for
     * source [en, fr, de] and items coded en and de, the continuation gets [fr].
     */
    override operator fun invoke(p1: Any?) = when (kind) {
        0 -> {
            // Entries of the list that none of the given items carries
            val missingLanguages = (source as List<String>)
                .minus(
                    (p1 as Set<TranslationItem>).map { it.languageCode }.toSet()
                )

            (target as Continuation2).resumeWith(Result.success(missingLanguages))
        }

        else -> {
            Log.d("Talvi", "awaitForBitmap cancelled")
            (target as AtomicBoolean).set(true)
            (source as ImageReader).setOnImageAvailableListener(
                null,
                null
            )
        }
    }
}
