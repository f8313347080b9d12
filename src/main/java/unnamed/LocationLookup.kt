package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The newest last known location of the enabled providers, or null when none has one. Throws
 * SecurityException without a location permission, which the caller reports.
 */
@SuppressLint("MissingPermission")
suspend fun fetchLocation(context: Context): Location? = withContext(Dispatchers.IO) {
    val manager = context.getSystemService(LocationManager::class.java) ?: return@withContext null
    manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}
