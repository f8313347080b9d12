/*
 * Runs one of two suspend actions on shared Compose state, chosen by which constructor built the
 * object. In mode 0 it clears the status, sets the latitude flag and longitude to false, and reads
 * a File from coordinates. It then runs loadImage on the IO dispatcher and stores the result as
 * the status. In mode 1 it shows a loading flag while it fetches the device location. It writes
 * the coordinates into the three text states, or stores a numeric status when no location is found
 * or a SecurityException occurs. The same state fields hold different kinds of values in each
 * mode.
 */
package unnamed

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

// Mode 0 copies the selected file into the cache, mode 1 reads the current location.
class LocationFetcher private constructor(
    private val mode: Int,
    private val context: Context,
    private val loading: MutableState<Any?>?,
    private val statusMessage: MutableState<Any?>,
    private val latitude: MutableState<Any?>,
    private val longitude: MutableState<Any?>,
    private val coordinates: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * This is the only constructor that supplies loading, so mode 1 relies on it for the non-null
     * assertion in invokeSuspend.
     */
    constructor(
        context: Context,
        loading: MutableState<Any?>,
        statusMessage: MutableState<Any?>,
        latitude: MutableState<Any?>,
        longitude: MutableState<Any?>,
        coordinates: MutableState<Any?>,
    ) : this(1, context, loading, statusMessage, latitude, longitude, coordinates)

    constructor(
        context: Context,
        statusMessage: MutableState<Any?>,
        latitude: MutableState<Any?>,
        longitude: MutableState<Any?>,
        coordinates: MutableState<Any?>,
    ) : this(0, context, null, statusMessage, latitude, longitude, coordinates)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            statusMessage.value = null
            MediaUtils.setFlag(latitude, false)
            longitude.value = false

            // The status and both flags are already reset before this point, so they are cleared
            // even when no file is selected.
            val cacheFile = coordinates.value as File?
                ?: return

            val cacheDir = context.cacheDir
            // The image load runs on the IO dispatcher, and its result becomes the new status
            // value.
            val result = withContext(Dispatchers.IO) {
                loadImage(cacheFile, cacheDir)
            }
            statusMessage.value = result
        } else {
            invokeSuspend()
        }
    }

    private suspend fun invokeSuspend() {
        loading!!.value = true
        try {
            val found: Location? = fetchLocation(context)
            if (found != null) {
                latitude.value = found.latitude.toString()
                longitude.value = found.longitude.toString()
                // In mode 1, coordinates must hold a String. Text that is not blank is kept. For
                // example, lat 52.52 and lon 13.405 become "52.520000°, 13.405000°", and Locale.US
                // keeps the decimal point.
                if ((coordinates.value as String).isBlank()) {
                    val lat = found.latitude
                    val lon = found.longitude
                    unnamed.Location("", lat, lon)
                    coordinates.value = String.format(
                        Locale.US,
                        "%.6f°, %.6f°",
                        lat,
                        lon
                    )
                }
            } else {
                statusMessage.value = 2131689634
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, and the finally block still
            // runs.
            throw e
        } catch (e: SecurityException) {
            statusMessage.value = 2131689631
        } finally {
            // Loading is cleared on every exit path: success, missing location, SecurityException
            // or cancellation.
            loading.value = false
        }
    }
}
