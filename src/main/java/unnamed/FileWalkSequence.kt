/*
 * Lazily walks the file tree under root with the given direction, filters, error handler and depth
 * limit; each iterator() call starts a fresh FileTreeIterator.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.io.FileWalkDirection
import kotlin.sequences.Sequence

class FileWalkSequence(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val enterFilter: ((File) -> Boolean)?,
    val leaveFilter: ((File) -> Boolean)?,
    val errorHandler: ((File, IOException) -> Unit)?,
    val maxDepth: Int = Int.MAX_VALUE
): Sequence<File> {

    override fun iterator(): Iterator<File> = FileTreeIterator(this)

}
