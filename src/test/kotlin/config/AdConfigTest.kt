package config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {

    @Test
    fun tokenReviewModeAndTabIntervalsSurviveARestartOfTheStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val before = AdConfig(context)
        // review mode is unknown (not "off") until the server has said
        assertNull(before.fkMode())
        before.saveAccessToken("t-1")
        before.saveFk(1, "splash/home_splash", "guest")
        before.saveCpTabs(mapOf("cp1" to 30, "cp2" to 15))
        // the next config replaces the tabs: cp2 is dropped, cp3 comes as text
        before.saveCpTabs("""{"cp1":45,"cp3":"20","cpx":"off"}""")

        val after = AdConfig(context)
        assertEquals("t-1", after.token())
        assertEquals(1, after.fkMode())
        assertTrue(System.currentTimeMillis() - after.getFkUpdatedAt() in 0..60_000)
        assertEquals(mapOf("cp1" to 45, "cp3" to 20), after.cpTabs())
        assertEquals(45, after.intervalFor(1))
        assertEquals(0, after.intervalFor(2))
    }
}
