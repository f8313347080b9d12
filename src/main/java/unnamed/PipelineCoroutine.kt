package unnamed

import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/** Takes the next request and publishes the payload it yields, or null. */
suspend fun Scope.resolveRequest(resolver: RequestResolver) {
    val current = resolver.current
    // Only the first request is resolved; a failed call or null response publishes null.
    val request = resolver.requests.first()
    if (request is RemoteRequest) {
        val response = request.call.execute().valueOrNull() as Response?
        current.setValue(response?.body)
        return
    }
    // A request that is neither remote nor local clears the published payload.
    if (request !is LocalRequest) {
        current.setValue(null)
        return
    }
    current.setValue(request.query.load().valueOrNull() as Payload?)
}

/** Replaces the items with a fresh full fetch, or publishes the error message. */
suspend fun Scope.loadItems(loader: ItemsLoader) {
    val items = loader.items
    val error = loader.error
    val session = loader.provider.factory.open()
    val outcome = session.fetchAll()
    if (outcome is Success) {
        // Clearing first makes a success replace the list instead of appending to it.
        items.clear()
        items.addAll(outcome.value as Collection<Nothing>)
        error.setValue(null)
    }
    if (outcome is Rejected) {
        error.setValue(outcome.errorMessage())
        return
    }
    // Outcomes other than Rejected and Failed leave the error untouched.
    if (outcome !is Failed) {
        return
    }
    error.setValue(outcome.errorMessage())
}

suspend fun classifyCurrentSelection(state: SelectionToolbarState) {
    val field = state.field
    state.update()
    // The toolbar state is updated even when no assistant is present.
    val assistant = state.assistant ?: return
    (assistant as TextClassifierAssistant).updateClassification(field.current().text, field.current().selection)
}

/** Invalidates the overlay once per frame each time a signal arrives; never returns. */
suspend fun Scope.keepOverlayUpdated(host: OverlayHost): Nothing {
    // No frame is requested until the first signal arrives.
    host.signals?.receive()
    while (true) {
        if (host.overlay != null) {
            frameClockOf(coroutineContext).withFrame(FrameCallback(FrameAction(21.toByte()), 1.toByte()))
            host.overlay?.let { (it as OverlayImpl).invalidate() }
        }
        host.signals?.receive()
    }
}

suspend fun LoadEventCollector.emitInitialLoad() {
    val launchMode: LaunchMode? = null
    // launchMode is null here, so initial is always false.
    val initial = launchMode == LaunchMode.LAUNCH_INITIAL_REFRESH
    emit(LoadEvent(LoadKind.refresh, initial))
}

suspend fun Scope.runAnimation(animator: Animator) {
    if (!animator.useAlternate) {
        animator.runDefault()
    } else {
        animator.runAlternate()
    }
}

suspend fun Scope.loadLatest(loader: LatestItemsLoader) {
    val items = loader.items
    val session = loader.provider.factory.open()
    val outcome = session.fetchLatest()
    // Only a success replaces the items; any other outcome keeps the current list.
    if (outcome is Success) {
        items.clear()
        items.addAll(transformAll(outcome.value as Iterable<*>, ItemTransform(16.toByte())))
    }
}

suspend fun Scope.runPointerHandler(node: PointerInputNode) {
    with(node.handler) { node.invoke() }
}

/**
 * Records a sync event stamped with the current time, then syncs. A successful
 * result is checked to carry a [SyncResult] and reduced to Unit; any other
 * exception becomes a failure value.
 */
suspend fun Scope.syncWithTimestamp(job: SyncJob): Any {
    try {
        job.events.record(EventEnvelope(TimestampedEntry(1, Instant.now().epochSecond)))
        var outcome = job.sync()
        if (outcome is Success) {
            outcome = try {
                // The cast only checks the type; its value is then replaced by Unit.
                outcome.value as SyncResult
                Success(Unit, outcome.meta)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failed(e)
            }
        }
        return outcome
    } catch (e: Throwable) {
        return failureOf(e)
    }
}
