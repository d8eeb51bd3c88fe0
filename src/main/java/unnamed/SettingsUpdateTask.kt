/*
 * Applies a peer's HTTP/2 settings to a connection: merges them over the previous peer settings,
 * stores and queues them for the listener, hands them to the writer, then shifts open streams'
 * send windows by the change in initial window size.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsUpdateTask(val reader: ReaderRunnable,
                         val settings: Settings) : () -> Unit {

    /**
     * Always false here, so invoke always merges rather than replaces.
     */
    val clearSettings: Boolean = false

    override fun invoke() {
        val connection = reader.connection
        val newPeerSettings = Ref.ObjectRef<Settings>()
        var delta: Long = 0
        var streamsToNotify: Array<Http2Stream>? = null
        kotlin.run {
            // The writer lock is taken before the connection lock and kept while the writer
            // applies the settings.
            synchronized(connection.writer) {
                synchronized(connection) {
                    val previousPeerSettings: Settings = connection.peerSettings
                    val mergedSettings: Settings = if (clearSettings) settings else Settings().apply {
                        merge(previousPeerSettings)
                        merge(settings)
                    }
                    newPeerSettings.element = mergedSettings
                    connection.peerSettings = mergedSettings
                    // For example, an initial window going from 65535 to 131070 gives a delta of
                    // 65535 added to every stream; a shrink gives a negative delta.
                    delta = mergedSettings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize.toLong()
                    // Adjust the flow control window for this new settings.
                    if (delta != 0L && !connection.streams.isEmpty()) {
                        streamsToNotify = connection.streams.values.toTypedArray()
                    }
                    connection.settingsListenerQueue.execute(
                        connection.connectionName + " onSettings",
                        ConnectionTask(3, connection, newPeerSettings)
                    )
                }
                try {
                    connection.writer.applySettings(newPeerSettings.element)
                } catch (e: IOException) {
                    connection.failConnection(e)
                }
            }
        }
        val streams = streamsToNotify
        if (streams != null) {
            for (stream in streams) {
                synchronized(stream) {
                    stream.windowBytes += delta
                    // Only a growing window wakes threads waiting on the stream.
                    if (delta > 0) (stream as java.lang.Object).notifyAll()
                }
            }
        }
    }
}
