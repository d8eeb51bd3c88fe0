package unnamed

class ProgressCopier private constructor() {

    /**
     * Returns a new AdProgress with the same values as [progress].
     */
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
