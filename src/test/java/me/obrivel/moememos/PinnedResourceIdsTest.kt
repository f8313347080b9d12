package me.obrivel.moememos

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    // aapt orders resource types its own way; public.xml must keep the numbers the code writes.
    @Test
    fun numericIdsInTheCodeResolveToTheirResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Failed to share attachment", app.getString(2131689577))
        assertEquals("glance_ripple", app.resources.getResourceEntryName(2131230833))
        assertNotNull(app.getDrawable(2131230849))
    }
}
