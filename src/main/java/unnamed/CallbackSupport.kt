package unnamed

import android.content.ClipData
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.Window
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference

// Small helpers the kind-dispatchers call: argument checks, crash shielding, stream helpers,
// a completable (Rx-style) emitter and the platform ContentInfo calls.

typealias PendingResultImpl = CompletableFuture<Any?>
typealias HttpStatusException = retrofit2.HttpException
typealias ApiException = retrofit2.HttpException

/** emoji2's EditText helper: a text watcher plus the shared editable factory. */
typealias ElementHolder = TypedHolder

typealias ArrayChecks = ArgumentChecks

object ArgumentChecks {
    @JvmStatic
    fun checkNotNull(value: Any?, message: String): Any {
        if (value == null) throw NullPointerException(message)
        return value
    }

    /** Throws if one of the first [count] elements is null. */
    @JvmStatic
    fun checkElementsNotNull(count: Int, array: Array<*>) {
        for (i in 0 until count) {
            if (array[i] == null) throw NullPointerException("at index $i")
        }
    }
}

/**
 * Marks objects whose code has thrown, so the guarded code is skipped for them afterwards
 * (a crash shield, once [enabled]); fatal errors are never swallowed.
 */
object ErrorHandler {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /** Whether failing objects are disabled; when off, failures are only logged. */
    @JvmField
    var enabled = false

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    @JvmStatic
    fun isDisabled(o: Any): Boolean = isObjectCrashing(o)

    @JvmStatic
    fun isCrashing(o: Any): Boolean = isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        if (enabled) synchronized(crashing) { crashing.add(o) }
        Log.w("ErrorHandler", "Disabled after a failure in ${if (o is Class<*>) o.name else o.javaClass.name}", e)
    }

    @JvmStatic
    fun handleError(o: Any, e: Throwable) = handleThrowable(o, e)

    @JvmStatic
    fun report(o: Any, e: Throwable) = handleThrowable(o, e)

    /** Rethrows errors no caller should catch. */
    @JvmStatic
    fun trim(e: Throwable) {
        if (e is VirtualMachineError || e is LinkageError) throw e
    }
}

/** Platform ContentInfo builder calls (API 31). */
object ContentInfoApi31 {
    @JvmStatic
    fun newBuilder(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}

/** ContentInfoCompat: wraps the platform content info. */
class ProviderCheck(@JvmField val compat: MediaListener) {
    override fun toString(): String = compat.toString()
}

/** A fragment's pending permission or activity request (FragmentManager.LaunchedFragmentInfo). */
class PendingFragmentRequest(@JvmField val who: String, @JvmField val requestCode: Int)

typealias LaunchedFragmentRecord = PendingFragmentRequest

/** appcompat's delegate as the menu callbacks use it. */
interface CompatDelegate {
    val window: Window

    fun closeMenu(menu: MenuModel)
}

/** Crashlytics' settings file location. */
class SettingsFileStore(@JvmField val rootDir: File)

/** A file to hand to the media scanner. */
class ScanRequest(@JvmField val context: Any?, @JvmField val uri: Any?)

/** Starts an intent from a fragment once the ad step before it ends. */
class IntentStartTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val intent: Intent) : () -> Unit {
    override fun invoke() {
        (target as Fragment).startActivity(intent)
    }
}

// Rx-style completion.

interface Disposable {
    fun dispose()

    fun isDisposed(): Boolean
}

enum class DisposableState : Disposable {
    DISPOSED;

    override fun dispose() {}

    override fun isDisposed(): Boolean = true
}

interface CompletionObserver {
    fun onSubscribe(d: Disposable)

    fun onComplete()

    fun onError(e: Throwable)
}

object RxChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}

/** Errors with no one left to receive them go to the thread's uncaught-exception handler. */
object RxErrorHooks {
    @JvmStatic
    fun onError(e: Throwable) {
        e.printStackTrace()
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
    }
}

/** Delivers one completion or error to [downstream], unless disposed first. */
class CompletionEmitter(@JvmField val downstream: CompletionObserver) : AtomicReference<Disposable?>(), Disposable {
    fun onComplete() {
        if (get() !== DisposableState.DISPOSED) {
            val previous = getAndSet(DisposableState.DISPOSED)
            if (previous !== DisposableState.DISPOSED) {
                try {
                    downstream.onComplete()
                } finally {
                    previous?.dispose()
                }
            }
        }
    }

    override fun dispose() {
        if (get() !== DisposableState.DISPOSED) getAndSet(DisposableState.DISPOSED)?.dispose()
    }

    override fun isDisposed(): Boolean = get() === DisposableState.DISPOSED
}

/** Completes the emitter when the media scanner is done with the file. */
class ScanCallback(private val emitter: CompletionEmitter) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        emitter.onComplete()
    }
}

// protobuf-lite message schema lookup (MessageInfoFactory).

interface SchemaInfoFactory {
    fun isSupported(messageType: Class<*>): Boolean

    fun messageInfoFor(messageType: Class<*>): Any
}

/**
 * Kind 1 supports no type; the shared [instance] stands for generated messages, of which this
 * app has none.
 */
class ThreadPoolHolder(@JvmField val kind: Int) : SchemaInfoFactory {
    override fun isSupported(messageType: Class<*>): Boolean = false

    override fun messageInfoFor(messageType: Class<*>): Any {
        if (kind == 1) throw IllegalStateException("This should never be called.")
        throw IllegalArgumentException("Unsupported message type: " + messageType.name)
    }

    companion object {
        @JvmField
        val instance = ThreadPoolHolder(0)
    }
}

/** Asks each factory in turn. */
class CompositeSchemaInfoFactory : SchemaInfoFactory {
    @JvmField
    var factories: Array<SchemaInfoFactory?> = emptyArray()

    override fun isSupported(messageType: Class<*>): Boolean = factories.any { it?.isSupported(messageType) == true }

    override fun messageInfoFor(messageType: Class<*>): Any {
        for (factory in factories) {
            if (factory != null && factory.isSupported(messageType)) return factory.messageInfoFor(messageType)
        }
        throw UnsupportedOperationException("No factory is available for message type: " + messageType.name)
    }
}
