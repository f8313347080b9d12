/*
 * Suspending wrappers that either prepare a sync controller or refresh it.
 */
package unnamed

suspend fun Scope.warmup(controller: SyncController) {
    SyncController.prepare(controller)
}

suspend fun Scope.refreshController(controller: SyncController) {
    controller.refresh()
}
