package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/** A long state that compiled code sets through h. */
class TimeState : MutableLongState by mutableLongStateOf(0L) {
    fun h(value: Long) {
        longValue = value
    }
}

/** An int state read through g and set through h, as compiled code does. */
class CounterState : wg3, MutableIntState by mutableIntStateOf(0) {
    override fun g() = intValue

    override fun h(value: Int) {
        intValue = value
    }
}

/** The app lock's state for this process. */
object AppLockState {
    /** When the app last went to the background (elapsed realtime), 0 when not since unlock. */
    @JvmField
    val lastActiveTime = TimeState()

    @JvmField
    val locked = mutableStateOf(false)

    /** Counts lock resets, so screens keyed on it start over. */
    @JvmField
    val lockVersion = CounterState()

    @JvmStatic
    fun setLocked(value: Boolean) {
        locked.value = value
    }
}
