package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The local account's session: its key and its state. */
class LocalAccountSession(private val accountKey: String) : AccountSession {
    private val state = MutableStateFlow(AppState(accountKey))

    fun userId(): String = accountKey

    override fun accountKey(): String = accountKey

    fun flow(): Flow<AppState> = state
}

/** What the app knows of an account while it is in use. */
data class AppState(val accountKey: String)
