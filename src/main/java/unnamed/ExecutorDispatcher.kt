/*
 * An abstract ContextDispatcher that must also be Closeable and expose an Executor.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor

public abstract class ExecutorDispatcher : ContextDispatcher(), Closeable {
    public abstract val executor: Executor
}
