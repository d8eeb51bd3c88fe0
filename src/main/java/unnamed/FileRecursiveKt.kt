package unnamed

import java.io.File
import java.io.IOException

open class FileOperations : FileOperationsBase(0) {

    companion object {

        /**
         * Copies this file to [target], replacing an existing target.
         * For a directory only the target directory itself is created.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun File.copyRecursively(target: File) {
            if (!exists()) {
                throw MissingFileException(
                    this,
                    reason = "The source file doesn't exist."
                )
            }

            // Deleting a non-empty directory fails, so a populated target directory raises
            // FileExistsException.
            if (target.exists() && !target.delete()) {
                throw FileExistsException(
                    this, target,
                    "Tried to overwrite the destination, but failed to delete it."
                )
            }

            if (isDirectory) {
                if (!target.mkdirs())
                    throw FileOperationException(
                        file = this,
                        otherFile = target,
                        reason = "Failed to create target directory."
                    )
            } else {
                // parentFile is null for a bare name, and the mkdirs result is ignored, so opening
                // the output stream is what fails when the parent is missing.
                target.parentFile?.mkdirs()
                inputStream().use { input -> target.outputStream().use { output -> input.copyTo(output, DEFAULT_BUFFER_SIZE) } }
            }
        }

        /**
         * Deletes the whole directory tree located by this abstract path, deepest entries first.
         * Files that couldn't be deleted are skipped.
         *
         * @return `true` if every entry was deleted or no longer exists.
         */
        @JvmStatic
        fun File.deleteRecursively(): Boolean {
            var res = true
            // Bottom-up order deletes children before their directory, so each directory is
            // already empty when it is reached.
            for (file in walkBottomUp()) {
                // A failed delete of an entry that no longer exists still counts as success. A
                // missing root yields no entries and returns true.
                if (!file.delete() && file.exists()) res = false
            }
            return res
        }
    }
}
