// Stand-ins for the library tasks merged into LocationProviderCheck beside its location lookup:
// WorkManager's component switch (jb3.a) and a context task (ContextJob) that nothing in the app runs.
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object jb3 {
    /** Enables or disables one of the app's components, as WorkManager's package manager helper does. */
    @JvmStatic
    fun a(context: Context, klass: Class<*>, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        context.packageManager.setComponentEnabledSetting(ComponentName(context, klass), state, PackageManager.DONT_KILL_APP)
    }
}

/** A library task run with the app's context; no caller in the app picks kind 1. */
class ContextJob(val context: Context) : Runnable {
    override fun run() {}
}
