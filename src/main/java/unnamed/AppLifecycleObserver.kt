package unnamed

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Follows the whole app going to the background and back, for the app lock. */
class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        AppLockState.lastActiveTime.longValue = SystemClock.elapsedRealtime()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Coming back after time in the background locks the app; the lock screen shows only
        // while the app lock setting is on.
        if (AppLockState.lastActiveTime.longValue != 0L) {
            AppLockState.setLocked(true)
        }
    }
}
