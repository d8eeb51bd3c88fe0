/*
 * When invoked with true, builds a path provider and a downloader through synchronized lazy
 * factories and passes them, with the background executor from sdkExecutors, to
 * JsAssetLoader.downloadJs; false does nothing.
 */
package unnamed

import android.content.Context

// Downloads the JS assets when invoked with true.
class DownloadJsLambda(private val context: Context, private val sdkExecutors: LazyValue<*>) : (Boolean) -> Unit {
    override fun invoke(downloadEnabled: Boolean) {
        if (downloadEnabled) {
            val pathProvider = LazyFactory.create(LazyMode.SYNCHRONIZED, FilePathProviderFactory(context))
            val downloader = LazyFactory.create(LazyMode.SYNCHRONIZED, FileDownloaderFactory(context))
            JsAssetLoader.downloadJs(
                pathProvider.value,
                downloader.value,
                (sdkExecutors.value as SdkExecutors).backgroundExecutor
            )
        }
    }
}
