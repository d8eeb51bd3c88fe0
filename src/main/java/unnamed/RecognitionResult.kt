/*
 * Groups a language code, result text and untyped bounding-box list.
 */
package unnamed

data class RecognitionResult(
    val langCode: String,
    val result: String,
    val boundingBoxes: List<*>,
)
