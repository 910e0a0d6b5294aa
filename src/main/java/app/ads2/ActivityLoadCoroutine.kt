/*
 * Suspends on awaitRewardedLoad, passing the activity first and the codeId second.
 */
package app.ads2

import android.app.Activity

internal suspend inline fun AdLoadHost.activityLoadCoroutine(codeId: String, activity: Activity) = awaitRewardedLoad(activity, codeId)
