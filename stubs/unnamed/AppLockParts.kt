// Stand-ins for what AppLockToggleHandler calls: kotlinx.coroutines' dispatchers under their compiled
// names (co0.k the IO dispatcher, wt0.a the default one), and ot2, DispatchCoroutine's mode 2 (keeping
// the app-lock setting), which hands on to AppSettingsStore until DispatchCoroutine is in the build.
@file:Suppress("ClassName")

package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object co0 {
    @JvmField
    val k: CoroutineContext = Dispatchers.IO
}

class zo0(@JvmField val dispatcher: CoroutineDispatcher)

object wt0 {
    @JvmField
    val a = zo0(Dispatchers.Default)
}

/** Keeps the app-lock flag (DispatchCoroutine mode 2). */
class ot2(private val context: Context, private val enabled: Boolean, completion: Continuation<*>?, private val mode: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppSettingsStore.setAppLock(context, enabled)
    }
}
