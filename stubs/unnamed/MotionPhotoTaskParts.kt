// Stand-ins for the library pieces merged into MotionPhotoTask besides its app cases: a control
// list's state and copies (cases 0, 7), navigation-compose's dialog navigator state (case 1) and
// the component module, session and runtime blocks that cases 3, 8 and 9 launch. No job of the
// app reaches them; they hold what those cases pass.
package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.StateFlow

interface ControlSource {
    fun getKey(): Any?
}

interface ControlStyle

class ControlData(
    @JvmField val text: String? = null,
    @JvmField val second: Any? = null,
    @JvmField val third: Any? = null,
    @JvmField val fourth: Boolean = false,
    @JvmField val style: ControlStyle? = null,
    @JvmField val sixth: Boolean = false,
) {
    companion object {
        /** A copy with the arguments whose bit in [mask] is clear. */
        @JvmStatic
        fun copy(data: ControlData, text: String?, second: Any?, third: Any?, fourth: Boolean, style: ControlStyle?, sixth: Boolean, mask: Int) =
            ControlData(
                if (mask and 1 != 0) data.text else text,
                if (mask and 2 != 0) data.second else second,
                if (mask and 4 != 0) data.third else third,
                if (mask and 8 != 0) data.fourth else fourth,
                if (mask and 16 != 0) data.style else style,
                if (mask and 32 != 0) data.sixth else sixth,
            )
    }
}

class Control(@JvmField val key: Any?, @JvmField val data: ControlData?) {
    companion object {
        @JvmStatic
        fun copy(control: Control, data: ControlData) = Control(control.key, data)
    }
}

object ControlFactory {
    @JvmStatic
    fun createControl(source: ControlSource, data: ControlData) = Control(source.getKey(), data)
}

class ControlListState(@JvmField val controls: List<Control>, @JvmField val selectedKey: Any?, @JvmField val flag: Boolean) {
    companion object {
        /** A copy with the arguments whose bit in [mask] is clear. */
        @JvmStatic
        fun copy(state: ControlListState, controls: List<Control>?, selectedKey: Any?, flag: Boolean, mask: Int) =
            ControlListState(
                if (mask and 1 != 0) state.controls else controls!!,
                if (mask and 2 != 0) state.selectedKey else selectedKey,
                if (mask and 4 != 0) state.flag else flag,
            )
    }
}

class TransitionFlow(@JvmField val flow: StateFlow<List<NavBackStackEntry>>)

class ScreenNavigatorState(@JvmField val transitionsInProgress: TransitionFlow, private val navigatorState: NavigatorState) {
    fun markTransitionComplete(entry: NavBackStackEntry) = navigatorState.markTransitionComplete(entry)
}

class ScreenNavigator(val state: ScreenNavigatorState)

interface ComponentsModule

interface PredictiveAnimator

interface ComponentRuntime

class UserSession(@JvmField val runtime: ComponentRuntime)

class ComponentHandler(val runtime: ComponentRuntime, val session: UserSession, val kind: Byte)

class ModuleBlock(val module: ComponentsModule, val animator: PredictiveAnimator, completion: Any?, val kind: Byte)

class RuntimeBlock(val runtime: ComponentRuntime, val module: ComponentsModule, completion: Any?, val kind: Byte) {
    constructor(module: ComponentsModule, runtime: ComponentRuntime, completion: Any?) : this(runtime, module, completion, 3)
}

class SessionBlock(val session: UserSession, val runtime: ComponentRuntime, val module: ComponentsModule, val handler: ComponentHandler, completion: Any?, val kind: Byte)

class ComponentBlock(val runtime: ComponentRuntime, val module: ComponentsModule, val handler: ComponentHandler, completion: Any?, val kind: Byte)
