package unnamed

// Collects the given stream with the default collector.
class FlowCollectorLambda(@JvmField val stream: EventStream) : suspend (TaskScope) -> Unit {

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: TaskScope) {
        stream.collect(DefaultStreamCollector.instance)
    }
}
