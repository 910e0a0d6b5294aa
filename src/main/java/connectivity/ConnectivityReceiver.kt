package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import client.TrackerClient
import executor.DialogScreen

/** On a connectivity change to connected, flushes [client]'s kept events off the main thread. */
class ConnectivityReceiver(private val client: TrackerClient, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (manager?.activeNetworkInfo?.isConnected == true) {
            DialogScreen.executor().execute { client.flush() }
        }
    }
}
