package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.InputEvent
import androidx.concurrent.futures.ResolvableFuture
import kotlinx.coroutines.flow.MutableSharedFlow

/** A future completed from a coroutine (R8's JobListenableFuture): [b] completes it. */
class w62 {
    @JvmField
    val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    @JvmField
    val b = Completer(future)

    class Completer(private val future: ResolvableFuture<Any?>) {
        /** Completes the future with [value]. */
        fun i(value: Any?): Boolean = future.set(value)
    }
}

/** Price bands by cost. */
enum class CostLevel(val range: IntRange) {
    UNDER_500(0 until 500),
    UNDER_1000(500 until 1000),
    OVER_1000(1000..Int.MAX_VALUE),
}

/** The value handed out when no other is given. */
object DefaultValueObject

/** Decides whether a path is accepted. */
interface PathMatcher {
    fun matches(path: String?): Boolean
}

object TagHolder {
    const val TAG = "Logger"
}

/** Six strings carried through a Parcel. */
data class SnItem(
    val value1: String,
    val value2: String,
    val value3: String,
    val value4: String,
    val value5: String,
    val value6: String,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value1)
        dest.writeString(value2)
        dest.writeString(value3)
        dest.writeString(value4)
        dest.writeString(value5)
        dest.writeString(value6)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnItem> = SnCreator()
    }
}

/** A screen that keeps a state holder and can be closed. */
interface ScreenController {
    fun getStateHolder(): Any?

    fun close()
}

/** The state of a screen, kept in its holder. */
class ScreenState(@JvmField val stateHolder: Any?)

/** Registers input events as ad sources and tells collectors of them. */
interface InputEventHandler {
    val billingRepository: Registrar

    val events: MutableSharedFlow<Any?>

    interface Registrar {
        suspend fun handleInput(uri: Uri, inputEvent: InputEvent)
    }
}

/** Hands values to its [handler]. */
interface InputEventController {
    val handler: Handler

    interface Handler {
        suspend fun handle(value: Any?)
    }
}
