/*
 * Moves fetch-and-save work onto the IO dispatcher. Every constructor value is forwarded unchanged
 * to a FetchAndSaveWork block, with null as its last argument, and invoke suspends until that
 * block completes.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAndSaveJob(
    val repository: Repository,
    val context: Context,
    val inputFlow: MutableState<*>,
    val requestCode: Int,
    val query: String?,
    val forceRefresh: Boolean,
    val resultFlow: MutableState<*>,
    val errorFlow: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The CoroutineScope given to invoke is ignored; withContext runs the block on
        // Dispatchers.IO and returns only after it finishes.
        withContext(
            Dispatchers.IO,
            FetchAndSaveWork(
                repository,
                context,
                inputFlow,
                requestCode,
                query,
                forceRefresh,
                resultFlow,
                errorFlow,
                null,
            )
        )
    }

}
