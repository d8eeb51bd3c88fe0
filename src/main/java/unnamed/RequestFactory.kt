/*
 * Builds a TaskExecutor from the container's IO executor and ChatService, getting or building both
 * before calling TaskExecutor.get.
 */
package unnamed

class RequestFactory(private val container: ServiceContainer) :
    ServiceCreator<TaskExecutor>(container) {

    override fun create(): TaskExecutor {
        val ioExecutor =
            container.getOrBuild(ExecutorHolder::class.java).ioExecutor
        val chatService = container.getOrBuild(ChatService::class.java)
        return TaskExecutor.get(ioExecutor, chatService)
    }
}
