/*
 * Switches to the main dispatcher for awaitAdLoad and returns its success flag.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun AdLoadHost.dispatchAdLoad(
    feedKey: String,
    activity: Activity,
) = withContext(Dispatchers.Main) {
    awaitAdLoad(feedKey, activity)
}
