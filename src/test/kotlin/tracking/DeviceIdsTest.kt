package tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceIdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theDeviceIdIsMadeOnceAndReadBackLater() {
        val id = DeviceIds.getDeviceId(app)
        // What a later launch reads: the stored value, not a new one.
        val stored = app.getSharedPreferences("device_ids", 0).getString("device_id", null)
        assertEquals(id, stored)
        assertEquals(id, DeviceIds.getDeviceId(app))
    }
}
