package app.common

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.feature.walker.WalkerStateHelper
import com.zq.zqbao.feature.walker.WalkerStepTrackingRestartReceiver
import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tracking service's restart: once privacy is agreed and tracking started today, scheduleRestart sets the wake-up
 * alarm and enables the restart receiver; disabling the receiver cancels the alarm; without privacy
 * the start is cleared and nothing is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
class RestartSchedulingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val receiver = ComponentName(context, WalkerStepTrackingRestartReceiver::class.java)

    private fun receiverState() = context.packageManager.getComponentEnabledSetting(receiver)

    @Test
    fun restartAlarmFollowsTrackingStartPrivacyAndTheReceiverSwitch() {
        AdConfig(context).privacyAgreed = true
        // Not started today: nothing to restart.
        CommonHelper.scheduleRestart(60_000L, 4, context)
        assertNull(alarms.nextScheduledAlarm)

        WalkerStateHelper.saveStart(context, "sensor", null, null)
        CommonHelper.scheduleRestart(60_000L, 4, context)
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm!!.type)
        assertEquals(4, shadowOf(alarm.operation).savedIntent.getIntExtra("remaining_attempts", -1))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState())

        CommonHelper.setRestartReceiverEnabled(context, false)
        assertNull(alarms.nextScheduledAlarm)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState())

        AdConfig(context).privacyAgreed = false
        CommonHelper.scheduleRestart(60_000L, 4, context)
        assertNull(alarms.nextScheduledAlarm)
        assertNull(WalkerStateHelper.getStartedStepType(context))
    }
}
