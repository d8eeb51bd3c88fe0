/*
 * Base type that keeps a root directory as a field and requires subclasses to implement getRoot.
 */
package unnamed

import java.io.File

abstract class StorageRoot(
    @JvmField val root: File
) {
    abstract fun getRoot(): File
}
