package unnamed

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MoeMemosApp

/** Follows the whole app going to the background and back, for the app lock. */
class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        AppLockState.lastActiveTime.longValue = SystemClock.elapsedRealtime()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Coming back after time in the background locks the app while the app lock setting is on.
        if (AppLockState.lastActiveTime.longValue != 0L && runBlocking { AppSettingsStore.appLock(MoeMemosApp.instance).first() }) {
            AppLockState.setLocked(true)
        }
    }
}
