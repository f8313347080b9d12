package unnamed

import kotlinx.coroutines.flow.Flow

/** The app's preferences as the memo list reads them. */
interface AppSettings {
    val preferences: Flow<AppPreferences>
}

/** The search the memo list was left with, if any. */
data class AppPreferences(val searchQuery: String? = null)
