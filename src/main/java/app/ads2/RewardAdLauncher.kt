/*
 * Switches to the main dispatcher and runs a new RewardAdLoader, returning its result.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RewardAdLauncher(
    private val loader: AdLoadHost,
    private val activity: Activity
) {
    suspend fun launch() = withContext(Dispatchers.Main) {
        RewardAdLoader(loader, activity).load()
    }
}
