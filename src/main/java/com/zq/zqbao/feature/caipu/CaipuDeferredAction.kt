/*
 * Packs one deferred action into a function object: the constructor stores a receiver and a kind
 * code, and each call to invoke casts the receiver to the type that kind expects and runs that
 * action. Branches that only cause side effects return Unit, and the others return a value such as
 * a list size, the receiver itself or a newly built disk cache. A receiver of the wrong type fails
 * with a ClassCastException at the cast, and any kind not listed throws IllegalArgumentException.
 */
package com.zq.zqbao.feature.caipu

import ad.callback2.GameBridge
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import coil.disk.DiskCache
import com.zq.zqbao.ad.AdRewardOverlayActivity as RewardOverlayActivity
import com.zq.zqbao.feature.vitality.VitalityViewModel
import com.zq.zqbao.feature.walker.StepDetector
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.File

/** 按 [kind] 分派的无参回调，[target] 为对应分支的接收者。 */
class CaipuDeferredAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        4 -> (target as SnapshotStateList<*>).size
        // Calls the stored two-argument function with a fixed title and page address and discards
        // whatever it returns.
        5 -> {
            (target as (String, String) -> Any?).invoke("抽奖规则", "https://notice.example/app/cjgz.html")
            Unit
        }
        7 -> {
            (target as RewardOverlayActivity).finish()
            Unit
        }
        9 -> {
            val viewModel = target as VitalityViewModel
            viewModel.reporter.report(6003, null)
            // The report is sent on every call, but a refresh is launched only when none is
            // running and the model is enabled; the launch is tied to viewModelScope, so it is
            // cancelled with the model.
            if (!viewModel.isRefreshing.value && viewModel.isEnabled.value) {
                viewModel.viewModelScope.launch { viewModel.refresh(false) }
            }
            Unit
        }
        10 -> {
            // 3 秒内连续点击计数，第 10 次起回调累计值
            val counter = target as StepDetector
            counter.lastUpdateTime = counter.lastEventTime
            counter.lastEventTime = System.currentTimeMillis()
            // The gap is measured between consecutive taps, not from the first tap, and totalSteps
            // is never reset here. Trace: after a gap over 3000 ms the count restarts at 1, taps
            // two to nine raise it to 9, the tenth adds 10 to totalSteps, and each later quick tap
            // adds 1.
            if (counter.lastEventTime - counter.lastUpdateTime <= 3000L) {
                val count = counter.stepCount
                if (count < 9) {
                    counter.stepCount = count + 1
                } else if (count == 9) {
                    counter.stepCount = count + 1
                    counter.totalSteps += counter.stepCount.toLong()
                    counter.stepCallback.invoke(counter.totalSteps)
                } else {
                    counter.totalSteps += 1L
                    counter.stepCallback.invoke(counter.totalSteps)
                }
            } else {
                counter.stepCount = 1
            }
            Unit
        }
        11 -> target
        12 -> target as OkHttpClient
        // Each call builds a new cache in the given directory, capped by a fixed byte size.
        13 -> DiskCache.Builder()
            .directory(target as File)
            .maxSizePercent(0.0)
            .maxSizeBytes(104857600L)
            .build()
        15 -> {
            (target as GameBridge).jsCallHelper.notifyAdClosed("interstitial", false)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
