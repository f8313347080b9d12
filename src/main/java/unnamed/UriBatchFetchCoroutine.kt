/*
 * Fetches up to 100 URIs one after another on the IO dispatcher and shows the error message for
 * each HTTP error or failure through messageHost. Once all fetches finish, it waits 300 ms and
 * then closes the client.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class UriBatchFetchCoroutine(
    private val uris: List<Uri>,
    private val initialClient: CursorUtil,
    private val initialSource: DocumentLoader,
    private val initialFallback: MemoItem?,
    private val initialTarget: MutableState<String?>,
    private val messageHost: MessageHost,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = initialSource
        val target = initialFallback
        val repositoryToken = initialTarget
        val handler = messageHost

        // Only the first 100 URIs are fetched. Any further URIs are dropped without notice.
        for (uri in uris.take(100)) {
            val value: String? = repositoryToken.value
            val token = value
            // The token state is read again for every URI, so a value set during earlier fetches
            // is used for later ones. When the state is null, the fallback memo's identifier is
            // used, and if there is no fallback memo, the token is null.
            val tok = token ?: target?.identifier

            val flow = withContext(Dispatchers.IO) {
                repository.fetch(uri, tok)
            }

            // Results other than HTTP errors and failures are ignored.
            when (flow) {
                is HttpError -> {
                    val errorMessage = flow.errorMessage()
                    handler.show(errorMessage)
                }

                is Failure -> {
                    val errorMessage = flow.errorMessage()
                    handler.show(errorMessage)
                }

                else -> {
                }
            }
        }

        delay(300L)

        CursorUtil.close(initialClient)
    }
}
