package config

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppConstantsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun versionAndChannelAreTheInstalledPackages() {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "2.4.1"
        info.applicationInfo!!.metaData = Bundle().apply { putString("UMENG_CHANNEL", "huawei") }

        assertEquals("2.4.1", AppConstants.appVersion)
        assertEquals("2.4.1", AppConstants.APP_VERSION.ifBlank { AppConstants.DEFAULT_APP_VERSION })
        assertEquals("2.4.1", AppInfo.VERSION_NAME)
        assertEquals("huawei", AppConstants.channel)
        assertEquals("huawei", AppInfo.CHANNEL)
    }

    @Test
    fun aPackageWithoutVersionOrChannelSendsThemEmpty() {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = null
        info.applicationInfo!!.metaData = null

        assertEquals("", AppConstants.APP_VERSION.ifBlank { AppConstants.DEFAULT_APP_VERSION })
        assertEquals("", AppConstants.CHANNEL)
    }
}
