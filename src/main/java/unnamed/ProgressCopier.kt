/*
 * Duplicates an AdProgress through a static helper that assigns the five fields it copies onto a
 * fresh instance, so reassigning those fields on the copy leaves the original unchanged.
 */
package unnamed

class ProgressCopier private constructor() {

    companion object {
        /**
         * Returns a new AdProgress with the same values as [progress].
         */
        @JvmStatic
        fun copy(progress: AdProgress): AdProgress {
            val result = AdProgress()
            result.status = progress.status
            result.progressPercent = progress.progressPercent
            result.timestampDownloadStart = progress.timestampDownloadStart
            result.sizeBytes = progress.sizeBytes
            result.startBytes = progress.startBytes
            return result
        }
    }
}
