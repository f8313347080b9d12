/*
 * Decides whether local-network access for target may proceed, asking for ACCESS_LOCAL_NETWORK
 * only when needed. It returns true at once below API level 37 or when the permission is granted.
 * It also returns true when IoTask, run on the IO dispatcher, reports false. Otherwise it
 * publishes a deferred in pendingResult, launches the request under the mutex and suspends until
 * the deferred is completed.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LocalNetworkPermissionCheck(
    val context: Context,
    val requestLock: Mutex,
    val permissionLauncher: ActivityResultLauncher<String>,
    val pendingResult: MutableStateFlow<CompletableDeferred<Boolean>?>,
) : suspend (String) -> Boolean {

    override suspend fun invoke(target: String): Boolean {
        if (Build.VERSION.SDK_INT < 37 ||
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_LOCAL_NETWORK") == 0
        ) {
            return true
        }

        // IoTask(5, null, target) runs off the main thread; a false result skips the prompt
        // entirely.
        if (!withContext(Dispatchers.IO, IoTask(5, null, target))) {
            return true
        }

        // One permission request at a time; the launcher's callback completes the pending result.
        return requestLock.withLock {
            val result = CompletableDeferred<Boolean>()
            // The deferred is set before launch, so a result delivered right after launch finds
            // it.
            pendingResult.value = result
            try {
                permissionLauncher.launch("android.permission.ACCESS_LOCAL_NETWORK")
                result.await()
            } finally {
                // Runs even if launch throws or the await is cancelled, so no stale deferred stays
                // published.
                pendingResult.value = null
            }
        }
    }
}
