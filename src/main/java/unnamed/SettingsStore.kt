package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.obrivel.moememos.data.model.Settings
import me.obrivel.moememos.data.model.UserData
import me.obrivel.moememos.data.model.UserSettings
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path

/**
 * The accounts, which one is current and each one's own settings: a DataStore over the Settings
 * message, kept in settings_v3.json.
 */
class SettingsStore(context: Context) {
    val dataStore: DataStore<Settings> =
        DataStoreFactory.create(
            OkioStorage(FileSystem.SYSTEM, SettingsSerializer) {
                SecureStorageProvider(context.applicationContext, 1).invoke() as Path
            }
        )

    val settings: Flow<Settings> get() = dataStore.data

    /** The current account, or null when there is none. */
    val currentAccount: Flow<UserData?> =
        dataStore.data.map { settings -> settings.usersList.firstOrNull { it.accountKey == settings.currentUser } }

    /** Adds the account, or replaces the one with the same key, and makes it current. */
    suspend fun addUser(user: UserData): Settings =
        dataStore.updateData { settings ->
            val builder = settings.toBuilder()
            val index = settings.indexOf(user.accountKey)
            if (index >= 0) builder.setUsers(index, user) else builder.addUsers(user)
            builder.setCurrentUser(user.accountKey).build()
        }

    suspend fun switchUser(accountKey: String): Settings =
        dataStore.updateData { it.toBuilder().setCurrentUser(accountKey).build() }

    /** Removes the account; when it was the current one, the first one left becomes current. */
    suspend fun removeUser(accountKey: String): Settings =
        dataStore.updateData { settings ->
            val index = settings.indexOf(accountKey)
            if (index < 0) return@updateData settings
            val left = settings.toBuilder().removeUsers(index).build()
            if (settings.currentUser != accountKey) return@updateData left
            left.toBuilder().setCurrentUser(left.usersList.firstOrNull()?.accountKey ?: "").build()
        }

    /** Keeps the draft in the account's own settings, so each account has its own. */
    suspend fun saveDraft(accountKey: String, draft: String): Settings =
        dataStore.updateData { settings ->
            val index = settings.indexOf(accountKey)
            if (index < 0) return@updateData settings
            val user = settings.getUsers(index)
            val userSettings = UserSettings.newBuilder(user.settings).setDraft(draft).build()
            settings.toBuilder().setUsers(index, UserData.newBuilder(user).setSettings(userSettings).build()).build()
        }

    private fun Settings.indexOf(accountKey: String) = usersList.indexOfFirst { it.accountKey == accountKey }

    private object SettingsSerializer : OkioSerializer<Settings> {
        override val defaultValue: Settings get() = Settings.getDefaultInstance()

        override suspend fun readFrom(source: BufferedSource): Settings =
            try {
                Settings.parseFrom(source.inputStream())
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read the settings.", e)
            }

        override suspend fun writeTo(t: Settings, sink: BufferedSink) {
            t.writeTo(sink.outputStream())
        }
    }
}
