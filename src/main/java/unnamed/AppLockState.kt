package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/** The app lock's state for this process. */
object AppLockState {
    /** When the app last went to the background (elapsed realtime), 0 when not since unlock. */
    @JvmField
    val lastActiveTime = mutableLongStateOf(0L)

    @JvmField
    val locked = mutableStateOf(false)

    /** Counts lock resets, so screens keyed on it start over. */
    @JvmField
    val lockVersion = mutableIntStateOf(0)

    @JvmStatic
    fun setLocked(value: Boolean) {
        locked.value = value
    }
}
