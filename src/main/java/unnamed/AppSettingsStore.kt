package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app's own settings beside the accounts: the app lock and the memo list's sort order. */
object AppSettingsStore {
    private val APP_LOCK = booleanPreferencesKey("app_lock")
    private val SORT_ORDER = intPreferencesKey("sort_order")
    private val stores = HashMap<String, DataStore<Preferences>>()

    /** One store per file, so each application's files dir has its own. */
    private fun store(context: Context): DataStore<Preferences> {
        val file = context.applicationContext.preferencesDataStoreFile("app_settings")
        return synchronized(stores) { stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } } }
    }

    fun appLock(context: Context): Flow<Boolean> = store(context).data.map { it[APP_LOCK] ?: false }

    suspend fun setAppLock(context: Context, enabled: Boolean) {
        store(context).edit { it[APP_LOCK] = enabled }
    }

    /** The ordinal of the sort order: created newest, created oldest, updated newest, updated oldest. */
    fun sortOrder(context: Context): Flow<Int> = store(context).data.map { it[SORT_ORDER] ?: 0 }

    suspend fun setSortOrder(context: Context, ordinal: Int) {
        store(context).edit { it[SORT_ORDER] = ordinal }
    }
}
