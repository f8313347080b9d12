/*
 * Checks that a language tag saved through LocaleManager is picked up at the next start. The
 * in-memory tag is reset to "system", as a new process would begin, and a fresh MoeMemosApp's
 * attachBaseContext must read "en" back. The After hook resets the tag so that later tests follow
 * the device language.
 */
package unnamed

import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    @After
    fun followTheDeviceAgain() {
        LocaleManager.savedLanguageTag = "system"
    }

    @Test
    fun languagePickedFromTheListIsUsedAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication() as MoeMemosApp
        LocaleManager.saveLanguageTag(app, "en")

        // A new process starts from the default and reads the saved tag in attachBaseContext.
        LocaleManager.savedLanguageTag = "system"
        MoeMemosApp().attachBaseContext(app.baseContext)
        assertEquals("en", LocaleManager.savedLanguageTag)
    }
}
