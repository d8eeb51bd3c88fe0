/*
 * Creates main-looper Handlers that post asynchronous messages where the platform allows it.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerProvider {
  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * Any failure while building the handler leaves this null instead of failing object
   * initialization.
   */
  private val mainHandler: MainHandlerDispatcher? = try {
    MainHandlerDispatcher(createMainHandler(Looper.getMainLooper()))
  } catch (e: Throwable) {
    null
  }

  @JvmStatic
  fun createMainHandler(looper: Looper): Handler {
    // From API 28 this calls createAsync by reflection; earlier versions try the constructor with
    // async set to true, falling back to a plain Handler.
    return if (Build.VERSION.SDK_INT >= 28)  {
      Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
      try {
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType,
        ).newInstance(looper, null, true)
      } catch (e: NoSuchMethodException) {
        Handler(looper)
      }
    }
  }
}
