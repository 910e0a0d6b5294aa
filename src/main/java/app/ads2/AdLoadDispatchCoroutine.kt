/*
 * Runs adLoadCoroutine on the main dispatcher, so the SDK load starts on Android's main thread.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun AdLoadHost.adLoadDispatchCoroutine(codeId: String, activity: Activity) = withContext(Dispatchers.Main) { adLoadCoroutine(codeId, activity) }
