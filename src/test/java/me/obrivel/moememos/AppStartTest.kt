/*
 * Robolectric checks of app start. The first test confirms that the test application is the object
 * MoeMemosApp.instance points to and that MainActivity reaches RESUMED. The second confirms that a
 * saved language tag is kept only when supported.
 */
package me.obrivel.moememos

import android.content.Context
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.LocaleManager

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndMainActivityResumes() {
        val app = RuntimeEnvironment.getApplication() as MoeMemosApp
        assertSame(app, MoeMemosApp.instance)
        // setup() drives the activity through create, start, resume and visible, so a crash in any
        // of those fails here.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
    }

    @Test
    fun savedLanguageTagOutsideTheSupportedOnesFallsBackToSystem() {
        val app = RuntimeEnvironment.getApplication() as MoeMemosApp
        val prefs = app.getSharedPreferences("app_language", Context.MODE_PRIVATE)

        prefs.edit().putString("language_tag", "en").commit()
        // A new MoeMemosApp is attached so that its attachBaseContext reads the tag just
        // committed. The expected results are "en" kept and an unknown tag turned into "system".
        MoeMemosApp().attachBaseContext(app.baseContext)
        assertEquals("en", LocaleManager.savedLanguageTag)

        prefs.edit().putString("language_tag", "xx-unknown").commit()
        MoeMemosApp().attachBaseContext(app.baseContext)
        assertEquals("system", LocaleManager.savedLanguageTag)
    }
}
