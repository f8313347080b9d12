package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The current location, through LocationProviderCheck's enabled providers and its 30 s limit; null
 * without a location permission or an enabled provider.
 */
suspend fun fetchLocation(context: Context): Location? = LocationProviderCheck(context, 0).invoke(null) as Location?

/**
 * Asks the providers in the order given: the newest last known location, else the first current
 * fix a provider reports.
 */
@SuppressLint("MissingPermission")
class ProviderLookup(private val providers: List<String>, private val manager: LocationManager) :
    suspend (CoroutineScope) -> Location? {
    override suspend fun invoke(scope: CoroutineScope): Location? {
        val known = withContext(Dispatchers.IO) {
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }
        if (known != null) return known
        for (provider in providers) {
            val current = suspendCancellableCoroutine { cont ->
                val cancel = android.os.CancellationSignal()
                cont.invokeOnCancellation { cancel.cancel() }
                manager.getCurrentLocation(provider, cancel, Runnable::run) { cont.resume(it) }
            }
            if (current != null) return current
        }
        return null
    }
}
