/*
 * Stand-in for ML Kit's text recognition engine, which is native code (libmlkit_google_ocr_pipeline.so)
 * that can't load on the JVM; Recognizer.get() uses it where that engine doesn't load. The image goes
 * as a PNG to Debian's tesseract-ocr (the `tesseract` command, English data), and its TSV output gives
 * what LanguageTextRecognizer answers: the text (a line's words joined by spaces, lines by new lines)
 * and the boxes of the blocks that hold it. Images under 32x32 fail as ML Kit's do.
 */
package device

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RecognitionInput
import unnamed.RecognitionResult
import unnamed.Recognizer
import java.io.File

object TesseractTextRecognizer : Recognizer {
    override suspend fun recognize(entry: RecognitionInput, bitmap: Bitmap): Any? = withContext(Dispatchers.IO) {
        if (bitmap.width < 32 || bitmap.height < 32) throw IllegalArgumentException("InputImage width and height should be at least 32!")
        val image = File.createTempFile("screen", ".png")
        try {
            image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", image.path, "-", "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start()
            // level, page, block, paragraph, line, word, left, top, width, height, confidence, text
            val rows = process.inputStream.bufferedReader().readLines().map { it.split('\t') }.filter { it.size == 12 }
            if (process.waitFor() != 0) throw IllegalStateException("tesseract failed")
            val words = rows.filter { it[0] == "5" && it[11].isNotBlank() }
            val text = words.groupBy { it.subList(1, 5) }.values.joinToString("\n") { line -> line.joinToString(" ") { it[11] } }
            val blocks = rows.filter { block -> block[0] == "2" && words.any { it[2] == block[2] } }.map { block ->
                val (left, top, width, height) = block.subList(6, 10).map(String::toInt)
                Rect(left, top, left + width, top + height)
            }
            RecognitionResult(entry.text, text, blocks)
        } finally {
            image.delete()
        }
    }
}
