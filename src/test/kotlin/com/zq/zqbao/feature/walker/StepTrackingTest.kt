package com.zq.zqbao.feature.walker

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import server.ApiGraph
import server.ApiServer
import server.await

/**
 * What the tracking service does on each read — the configured source counts today's steps
 * from fed step-counter events and saves them, the count since today's start is worked out and
 * synced to the server.
 */
@RunWith(RobolectricTestRunner::class)
class StepTrackingTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun reader() = StepSourceReader(
        context, HealthConnectStepProvider(context), SensorStepCounterProvider(context),
        TodayStepCounterSourceProvider(context), GoogleFitStepProvider(context), DylanStepCountProvider(context),
    )

    /** Reads the sensor source while one step-counter event with [raw] is fed to its listener. */
    private fun read(raw: Float): WalkerStepReading? = runBlocking {
        val reading = async(Dispatchers.IO) { reader().readTodaySteps("sensor") }
        await { shadowOf(sensorManager).listeners.isNotEmpty() }
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(raw)).build())
        reading.await()
    }

    @Test
    fun sensorStepsSinceTodaysStartAreSavedAndSynced() = runBlocking {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(sensorManager).addSensor(counter)
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        users.saveTrackResponse(users.track("Pixel 8", "main", "", "dev-j23", "1.0.0").getOrThrow())
        val repository = WalkerRepository(graph.api, context)
        WalkerStateHelper.saveStart(context, "sensor", null, null)
        assertEquals("sensor", WalkerStepSources.resolveType(context))

        // The first counter value of the day is the baseline: no steps yet.
        val first = read(5_000f)!!
        assertEquals(0L, first.todaySteps)
        assertEquals(0L, WalkerStateHelper.calculateRelativeSteps(context, "sensor", first.source, first.todaySteps))

        val second = repository.normalizeReading("sensor", read(5_150f)!!)
        assertEquals(150L, second.todaySteps)
        assertEquals(150L, context.getSharedPreferences("walker_sensor_steps", 0).getLong("counter_current", -1))
        val relative = WalkerStateHelper.calculateRelativeSteps(context, "sensor", second.source, second.todaySteps)!!
        assertEquals(150L, relative)

        val synced = repository.syncSteps(second.withTodaySteps(relative), forceSync = false).getOrThrow()
        assertEquals(150L, synced.daily!!.selectedSteps)
        assertEquals(150L, server.state.users.values.single().walkerSteps[today])
        // Nothing started for another type, and no listener stays registered after a read.
        assertNull(WalkerStateHelper.calculateRelativeSteps(context, "dylan_step_count", null, 10))
        assertEquals(0, shadowOf(sensorManager).listeners.size)
    }
}
