package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps track of the app's live activities, the ad SDKs' own full-screen ones among them, so a
 * rewarded ad can be closed from outside ([openAdActivities]). [ensureInit] hooks it into the
 * Application once.
 */
object AdInitializer : Application.ActivityLifecycleCallbacks {
    private val activities = CopyOnWriteArrayList<WeakReference<Activity>>()
    @Volatile private var registered = false

    @Synchronized
    fun ensureInit(context: Context) {
        if (registered) return
        val app = context.applicationContext as? Application ?: return
        app.registerActivityLifecycleCallbacks(this)
        registered = true
    }

    /** Live activities that belong to an ad SDK (their class is in one of AdConstants' SDK packages). */
    fun openAdActivities(): List<Activity> = activities.mapNotNull { it.get() }.filter { activity ->
        !activity.isFinishing && AdConstants.sdkPackagePrefixes.any { activity.javaClass.name.startsWith(it as String) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities += WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
