package com.zq.zqbao.feature.walker

import ad.callback.ApplicationComponentImpl
import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.init.UserRepository
import com.solnoza.fhxsjsb.TikuApplication
import config.AdConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import server.ApiServer
import server.await
import server.drainMain

/**
 * The foreground service counts the step counter's events into today's steps and syncs them:
 * on its reads, from its realtime listener, and from the accelerometer without a step sensor.
 * The service is taken by name: it joins the build with app.common.CommonHelper (its restart), and
 * until then this test is skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class WalkerStepTrackingServiceTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @After
    fun stop() {
        app.socketHelper.release()
        runCatching { WorkManager.getInstance(app).cancelAllWork().result.get() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    /** Sends [raw] to the service's reads once they listen, and waits until they have saved it. */
    private fun feed(raw: Float) {
        await { shadowOf(sensorManager).listeners.isNotEmpty() }
        Thread.sleep(200)
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(raw)).build())
        await { app.getSharedPreferences("walker_sensor_steps", 0).getLong("counter_last_raw", -1) == raw.toLong() }
        Thread.sleep(300)
    }

    @Test
    fun countedStepsSinceTodaysStartAreSavedAndSyncedInTheForeground() {
        val service = WalkerStepTrackingService::class.java
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(sensorManager).addSensor(counter)
        AdConfig(app).privacyAgreed = true
        val users = (app.generatedComponent() as ApplicationComponentImpl).userRepositoryProvider.get() as UserRepository
        runBlocking { users.saveTrackResponse(users.track("Pixel 8", "main", "", "dev-j23s", "1.0.0").getOrThrow()) }
        WalkerStateHelper.saveStart(app, "sensor", null, 0L)
        val start = Intent(app, service).putExtra("step_acquire_type", "sensor")

        val controller = Robolectric.buildService(service, start).create()
        assertEquals(10087, shadowOf(controller.get()).lastForegroundNotificationId)
        controller.startCommand(0, 1)
        feed(5_000f)
        controller.startCommand(0, 2)
        feed(5_150f)

        await { server.state.users.values.single().walkerSteps[today] == 150L }
        assertEquals(150L, app.getSharedPreferences("walker_sensor_steps", 0).getLong("counter_current", -1))
        assertEquals(150L, app.getSharedPreferences("walker_daily_start", 0).getLong("relative_steps", -1))
        // The stop action ends today's tracking.
        controller.withIntent(Intent(start).setAction("com.zq.zqbao.walker.action.STOP_STEP_TRACKING")).startCommand(0, 3).destroy()
        assertNull(WalkerStateHelper.getStartedStepType(app))
    }

    /** Starts the service for [type] (today's start at 0 steps) as a signed-in user, and gives its stop intent. */
    private fun startService(type: String, deviceId: String): Pair<ServiceController<WalkerStepTrackingService>, Intent> {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        AdConfig(app).privacyAgreed = true
        val users = (app.generatedComponent() as ApplicationComponentImpl).userRepositoryProvider.get() as UserRepository
        runBlocking { users.saveTrackResponse(users.track("Pixel 8", "main", "", deviceId, "1.0.0").getOrThrow()) }
        WalkerStateHelper.saveStart(app, type, null, 0L)
        val start = Intent(app, WalkerStepTrackingService::class.java).putExtra("step_acquire_type", type)
        return Robolectric.buildService(WalkerStepTrackingService::class.java, start).create().startCommand(0, 1) to
            Intent(start).setAction("com.zq.zqbao.walker.action.STOP_STEP_TRACKING")
    }

    private fun syncedSteps() = server.state.users.values.single().walkerSteps[today] ?: 0L

    @Test
    fun realtimeStepCounterEventsAreCountedAndSynced() {
        shadowOf(sensorManager).addSensor(counter)
        val (controller, stop) = startService("sensor", "dev-j23r")
        feed(5_000f)
        // The reads have their value; only the realtime listener hears the later steps.
        await { shadowOf(sensorManager).listeners.size == 1 }
        for (raw in floatArrayOf(5_030f, 5_100f)) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(raw)).build())
            await { syncedSteps() == raw.toLong() - 5_000L }
        }
        controller.withIntent(stop).startCommand(0, 2).destroy()
    }

    @Test
    fun withoutAStepSensorTheAccelerometerStepsAreSynced() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val (controller, stop) = startService("today_step_counter", "dev-j23a")
        await { shadowOf(sensorManager).listeners.isNotEmpty() }
        // A walk: one crest (rise twice, then fall) a quarter second apart.
        await(20_000) {
            for (m in floatArrayOf(12f, 15f, 9f)) {
                shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, m)).build())
            }
            Thread.sleep(250)
            syncedSteps() >= 2L
        }
        controller.withIntent(stop).startCommand(0, 2).destroy()
    }
}
