/*
 * Runs the task chosen by kind and returns its result. Branch 0 is the only one that can yield
 * something other than Unit: null when permission, the LocationManager or every listed provider is
 * missing, otherwise whatever wm3.x returns.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.work.impl.background.systemalarm.RescheduleReceiver

import me.obrivel.moememos.widget.WidgetUpdater

import java.util.ArrayList

class LocationProviderCheck(
    val context: Context,
    val kind: Byte,
) : suspend (Any?) -> Any? {
    // kind selects which of the tasks this instance runs
    override suspend fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                if (!LocationPermission.isGranted(context)) return null
                val manager = context.getSystemService(LocationManager::class.java) ?: return null
                val fineGranted = uk2.o(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val trySequence: List<String> = buildList {
                    // GPS is listed first when fine location is granted or on API 31 (S) and
                    // above; network is always listed, so the list is never empty.
                    if (fineGranted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        add(LocationManager.GPS_PROVIDER)
                    }
                    add(LocationManager.NETWORK_PROVIDER)
                }
                var ele: String
                val available = ArrayList<String>()
                for (e in trySequence) {
                    ele = e
                    if (manager.isProviderEnabled(ele)) available += ele
                }

                // Example: GPS disabled and network enabled leaves [network]; both disabled
                // returns null without calling wm3.x.
                if (available.isEmpty()) return null
                // The enabled providers go in priority order, together with 30000L.
                return wm3.x(
                    30000L,
                    ProviderLookup(available, manager),
                )
            }
            1 -> {
                ContextJob(context).run()
                return Unit
            }
            2 -> {
                // p1 must be a Boolean here; any other argument, including null, makes the cast
                // throw.
                jb3.a(context, RescheduleReceiver::class.java, p1 as Boolean)
                return Unit
            }
            else -> {
                WidgetUpdater.update(context)
                return Unit
            }
        }
    }
}
