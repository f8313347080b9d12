/*
 * Saves the memo text from the filter field through one of three repository calls, chosen by
 * state, after pulling hashtags out of that text. If the online check and readiness check both
 * pass, it only sets offlineFlag and closes the session, with no repository call. Otherwise a true
 * filterSettings value selects sync, a non-null pendingRequest selects replaceItem with that
 * request's name, and anything else selects refreshAll. On ResultSuccess each path finishes the
 * syncer and closes the session. ResultError and ResultFailure show the error message through the
 * notifier instead.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AccountSyncTask(
    private val session: Session,
    private val repository: MemoInputViewModel,
    private val remoteLogger: RemoteLogger?,
    private val filter: MutableState<TextFieldValue>,
    private val filterSettings: State<Boolean>,
    private val pendingRequest: MutableState<PendingRequest?>,
    private val lastSync: MutableState<*>,
    private val syncState: MutableState<MemoVisibility>,
    private val placeSelection: MutableState<PlaceSelection>,
    private val offlineFlag: MutableState<Boolean>,
    private val syncer: Syncer,
    private val notifier: Notifier,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Hashtags are read before the early exit, from the text as it is now, and all three
        // branches reuse this same collection.
        val hashtags = HashtagUtils.findHashtags(filter.value.text)
        if (SyncChecks.isOnline(filterSettings)) {
            // Both checks must pass for the early exit; if either fails, control falls through to
            // the normal save paths.
            if (SyncChecks.isReady(repository, pendingRequest, lastSync, filter, syncState, placeSelection)) {
                offlineFlag.value = true
                session.close()
                return
            }
        }

        val flag = filterSettings.value
        if (flag) {
            val query = filter.value.text
            val state = syncState.value
            val list = hashtags.toList()
            // The fourth argument is true exactly when no remoteLogger was supplied. This call
            // runs in the caller's context, unlike the two withContext calls below.
            val result = repository.sync(query, state, list, remoteLogger == null, placeSelection.value.place)
            if (result is ResultSuccess) {
                offlineFlag.value = true
                syncer.finish()
                session.close()
            }
            // Every outcome of this branch returns here or at the end of the block, so the
            // pendingRequest and refreshAll paths never run once filterSettings is true.
            if (result is ResultError) {
                notifier.show(ResultMessages.errorMessage(result))
                return
            }
            if (result is ResultFailure) {
                notifier.show(ResultMessages.errorMessage(result))
            }
            return
        }

        val value = pendingRequest.value
        if (value != null) {
            val name = value.name
            val query = filter.value.text
            val state = syncState.value
            val list = hashtags.toList()
            val place = placeSelection.value.place
            // replaceItem runs in the coroutine context of the view model's scope, not in the
            // caller's context.
            val result = withContext(repository.viewModelScope.coroutineContext) {
                repository.replaceItem(name, query, state, list, place)
            }
            // Unlike the other two success paths, this one leaves offlineFlag unchanged.
            if (result is ResultSuccess) {
                syncer.finish()
                session.close()
            }
            if (result is ResultError) {
                notifier.show(ResultMessages.errorMessage(result))
                return
            }
            if (result is ResultFailure) {
                notifier.show(ResultMessages.errorMessage(result))
            }
            return
        }

        val query = filter.value.text
        val state = syncState.value
        val list = hashtags.toList()
        val place = placeSelection.value.place
        val result = withContext(repository.viewModelScope.coroutineContext) {
            repository.refreshAll(query, state, list, place)
        }
        // Only this path clears the typed text and the place selection and resets the repository
        // with an empty string and null, so the next input starts blank.
        if (result is ResultSuccess) {
            offlineFlag.value = true
            filter.value = TextFieldValue("")
            placeSelection.value = PlaceSelection(null)
            repository.reset("", null)
            syncer.finish()
            session.close()
        }
        if (result is ResultError) {
            notifier.show(ResultMessages.errorMessage(result))
        } else if (result is ResultFailure) {
            notifier.show(ResultMessages.errorMessage(result))
        }
    }
}
