/*
 * Drives MainActivity under Robolectric against a NotesServer at version 0.25.0 with one user,
 * alice. Each test first puts accounts into the account service, then calls openSettings and
 * clicks through ScreenNodes, waiting on screen text or on stored state. The tests switch to one
 * account and remove another, lock and unlock the app across a process background and return, and
 * pick a language that a new app instance then uses. setUp installs the in-memory key store, and
 * stop closes the server and resets LocaleManager's globals.
 */
package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import java.security.Security
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings screen and the account screen, reached from the memo list's root. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = NotesServer(version = "0.25.0")
    /**
     * This is a getter, so every use calls accountService(app) again instead of keeping one
     * instance.
     */
    private val accounts get() = accountService(app)

    @Before
    fun setUp() {
        // Providers are registered for the whole JVM and survive between tests, so one is added
        // only when no AndroidKeyStore provider is present yet.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        // This registers alice with the token that the account test logs in with.
        server.addUser("alice", "alice-token")
        restartComposeDispatcher()
    }

    @After
    fun stop() {
        server.close()
        // These are static fields, so without this reset a language picked in one test would carry
        // into the next.
        LocaleManager.savedLanguageTag = "system"
        LocaleManager._localeLocked = null
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun openSettings(): Pair<ActivityController<MainActivity>, ScreenNodes> {
        // setup() takes the activity through create, start and resume, so its composition is
        // running before navigation.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenNodes(controller.get())
        // The test waits until something collects navigationEvents, so the emitted route has a
        // receiver.
        screen.waitUntil { controller.get().navigationEvents.subscriptionCount.value > 0 }
        // emit suspends, so it runs in a coroutine on the main dispatcher. The settings screen is
        // recognised by its App lock entry.
        GlobalScope.launch(Dispatchers.Main) { controller.get().navigationEvents.emit("settings") }
        screen.waitUntil { screen.has("App lock") }
        return controller to screen
    }

    @Test
    fun anAccountIsSwitchedToAndAnotherRemoved() {
        runBlocking {
            // Two accounts are needed: the logged-in server account and a local one, so that the
            // test can switch between them and remove one.
            assertTrue(accounts.login(server.url, "alice-token") is Success)
            accounts.addLocalAccount()
        }
        // The server account is the one holding a memos v1 payload. Its key is what the later
        // waits compare with.
        val serverKey = runBlocking { accounts.accounts.first() }.first { it.hasMemosV1() }.accountKey
        val (controller, screen) = openSettings()

        screen.click("Alice")
        screen.waitUntil { screen.has("Use this account") }
        screen.click("Use this account")
        // Success is read from the account store, not from the screen: the current account's key
        // must become the server's.
        screen.waitUntil { runBlocking { accounts.currentAccount.first() }?.accountKey == serverKey }

        screen.waitUntil { screen.has("This device") }
        // This device is the local account's entry. Removing it must leave exactly the server
        // account.
        screen.click("This device")
        screen.waitUntil { screen.has("Remove account") }
        screen.click("Remove account")
        screen.waitUntil { runBlocking { accounts.accounts.first() }.map { it.accountKey } == listOf(serverKey) }
        // The activity is taken down explicitly so that it does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun theAppLockLocksOnReturnUntilTheDeviceCredentialIsConfirmed() {
        runBlocking { accounts.addLocalAccount() }
        // Marks the device as having a secure lock screen, so a device credential can be asked
        // for.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val (controller, screen) = openSettings()
        val activity = shadowOf(controller.get())
        // Turning the lock on is expected to bump this counter by exactly one.
        val versionBefore = AppLockState.lockVersion.intValue

        screen.click("App lock")
        screen.waitUntil { runBlocking { AppSettingsStore.appLock(app).first() } }
        // Enabling the lock keeps the app unlocked for now, with the last-active time cleared to
        // 0.
        assertEquals(versionBefore + 1, AppLockState.lockVersion.intValue)
        assertEquals(0L, AppLockState.lastActiveTime.longValue)
        assertFalse(AppLockState.locked.value)

        // The whole app goes to the background and comes back: the lock screen asks for the credential.
        backgroundAndBack()
        screen.waitUntil { screen.has("Locked") && !screen.has("App lock") }
        // The lock screen has started an activity for a result to confirm the credential.
        // Cancelling it must leave the app locked.
        val ask = activity.nextStartedActivityForResult.intent
        activity.receiveResult(ask, Activity.RESULT_CANCELED, null)
        // idle() lets the cancelled result be delivered before the lock state is checked.
        screen.idle()
        assertTrue(AppLockState.locked.value)

        screen.click("Unlock")
        // Unlock starts a second prompt. An OK result unlocks the app and brings the settings
        // back.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        screen.waitUntil { screen.has("App lock") }

        // Turned off, coming back shows the app.
        screen.click("App lock")
        screen.waitUntil { !runBlocking { AppSettingsStore.appLock(app).first() } }
        backgroundAndBack()
        // With the lock off, the same background-and-return cycle leaves the app unlocked.
        assertFalse(AppLockState.locked.value)
    }

    private fun backgroundAndBack() {
        // The process lifecycle is driven by hand: resume, stop, then resume again. The assertion
        // after stop requires that the stop recorded a nonzero last-active time.
        val process = ProcessLifecycleHolder.instance.registry as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertTrue(AppLockState.lastActiveTime.longValue != 0L)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @Test
    fun aLanguagePickedInTheSettingsAppliesOnTheNextStart() {
        runBlocking { accounts.addLocalAccount() }
        val (_, screen) = openSettings()

        screen.click("Language")
        screen.waitUntil { screen.has("English") }
        screen.click("English")
        // The choice is saved at once as the tag en under language_tag in the app_language
        // preferences, before any restart.
        assertEquals("en", app.getSharedPreferences("app_language", Context.MODE_PRIVATE).getString("language_tag", null))

        // A fresh MoeMemosApp attached to the same base context acts as the next launch. Its first
        // configured locale must be en.
        val next = MoeMemosApp()
        next.attachBaseContext(app.baseContext)
        assertEquals(Locale.forLanguageTag("en"), next.resources.configuration.locales[0])
    }
}
