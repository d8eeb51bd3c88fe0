/*
 * Accepts a path only if it is neither equal to nor inside one of the existing paths; a null or
 * empty path is accepted.
 */
package unnamed

import java.io.File

class ExistingPathFilter(private val existingPaths: List<String>) : PathMatcher {

    override fun matches(path: String?): Boolean {
        if (path == null || path.isEmpty()) return true

        val pathFile = File(path)
        for (existingPath in existingPaths) {
            val existingPathFile = File(existingPath)
            if (existingPathFile == pathFile) {
                return false
            }
            // The separator is required: existing "/a/b" rejects "/a/b/c" but accepts "/a/bc".
            if (pathFile.path.startsWith(existingPathFile.path + File.separator)) {
                return false
            }
        }

        return true
    }
}
