package tracker

import android.content.Context
import android.content.SharedPreferences
import client.TrackerClient
import connectivity.ConnectivityReceiver

/** The process's one push tracker client and its connectivity receiver, made on first use. */
object TrackerRegistry {
    @JvmStatic
    var client: TrackerClient? = null

    @JvmStatic
    var connectivityReceiver: ConnectivityReceiver? = null

    @JvmStatic
    fun createStorage(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("mz_push_tracker", Context.MODE_PRIVATE)

    @JvmStatic
    fun createClient(storage: SharedPreferences, context: Context): TrackerClient =
        TrackerClient(storage, context.applicationContext)
}
