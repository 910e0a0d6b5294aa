/*
 * The callbacks the reserve page hands the rewarded-ad flow: the load callback reports a failed
 * load to the prompt handler, the show callback records whether the reward was verified.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads2.AdCallback
import kotlin.jvm.internal.Ref

internal fun reserveLoadCallback(viewModel: ReserveRewardViewModel): AdCallback = object : AdCallback {
    override fun onSuccess() = viewModel.reportEvent(10035, "source=reserve_ad_loaded")
    override fun onFail(code: Int, msg: String) = viewModel.reportAdLoadFailure(msg)
    override fun onComplete() = Unit
}

internal fun reserveShowCallback(
    callback: AdCallback,
    viewModel: ReserveRewardViewModel,
    taskId: String,
    activity: Activity,
    shownRef: Ref.BooleanRef,
): suspend (Boolean) -> Unit = { rewarded ->
    shownRef.element = rewarded
    viewModel.reportEvent(10035, "source=reserve_ad_show,taskId=$taskId,rewarded=$rewarded,activity=${activity.javaClass.simpleName}")
    callback.onComplete()
}
