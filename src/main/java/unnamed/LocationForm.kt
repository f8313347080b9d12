package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obrivel.moememos.R

// What the location form (HomeScreenContent) creates: its fetch, settings, field and remove
// actions, and the texts its buttons and fields show.

/**
 * The fetch button: asks for the location permissions when neither is granted, else reads the
 * current location (LocationFetcher, mode 1) into the form and the editor's place.
 */
class LocationFetchAction(
    private val context: Context,
    private val permissions: ActivityResultLauncher<Array<String>>,
    private val scope: CoroutineScope,
    private val loading: MutableState<Any?>,
    private val status: MutableState<Any?>,
    private val latitude: MutableState<Any?>,
    private val longitude: MutableState<Any?>,
    private val coordinates: MutableState<Any?>,
    private val place: MutableState<Any?>,
) : () -> Any? {
    override fun invoke(): Any {
        if (LocationPermission.isGranted(context)) fetch() else permissions.launch(LOCATION_PERMISSIONS)
        return Unit
    }

    /** Also what a granted permission request runs. */
    fun fetch() {
        // With location off the form offers the settings instead.
        if (!AndroidApiCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java))) {
            status.value = R.string.location_disabled
            return
        }
        status.value = null
        scope.launch {
            LocationFetcher(context, loading, status, latitude, longitude, coordinates).invoke(this)
            val lat = (latitude.value as String).toDoubleOrNull()
            val lon = (longitude.value as String).toDoubleOrNull()
            if (lat != null && lon != null) place.value = PlaceSelection(Location(coordinates.value as String, lat, lon))
        }
    }

    companion object {
        val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}

/** Case 2 (the app's only one): the form's way to the location settings. */
class LocationSettingsAction(private val context: Context, private val status: MutableState<Any?>, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any {
        status.value = null
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        return Unit
    }
}

/** Cases 22 to 24: a form field's text goes into its state. */
class LocationFieldEdit(private val state: MutableState<Any?>, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        state.value = p1
        return Unit
    }
}

/** Case 3: the remove button runs the form's onDismiss. */
class LocationRemoveAction(private val onDismiss: (Any?) -> Any?, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any = onDismiss.invoke(null) ?: Unit
}

/** The texts of the form's buttons and fields. */
object LocationFormLabels {
    @JvmField
    val fetch: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.location_fetch)) }

    @JvmField
    val settings: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.location_settings)) }

    @JvmField
    val remove: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.location_remove)) }

    @JvmField
    val place: @Composable () -> Unit = { Text(stringResource(R.string.location_place)) }

    @JvmField
    val latitude: @Composable () -> Unit = { Text(stringResource(R.string.location_latitude)) }

    @JvmField
    val latitudeRange: @Composable () -> Unit = { Text(stringResource(R.string.location_latitude_range)) }

    @JvmField
    val longitude: @Composable () -> Unit = { Text(stringResource(R.string.location_longitude)) }

    @JvmField
    val longitudeRange: @Composable () -> Unit = { Text(stringResource(R.string.location_longitude_range)) }
}
