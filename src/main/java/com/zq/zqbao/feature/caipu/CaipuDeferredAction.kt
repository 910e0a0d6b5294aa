package com.zq.zqbao.feature.caipu

import ads.AdPreloadController
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import coil.disk.DiskCache
import com.zq.zqbao.feature.caipumine.MineAction
import com.zq.zqbao.feature.caipumine.MineCard
import com.zq.zqbao.feature.caipumine.MineRow
import com.zq.zqbao.feature.fuli.FuliPopupController
import com.zq.zqbao.ad.AdRewardOverlayActivity as RewardOverlayActivity
import com.zq.zqbao.feature.splash.SplashAdPhase
import com.zq.zqbao.feature.splash.SplashController
import com.zq.zqbao.feature.splash.SplashFinished
import com.zq.zqbao.feature.vitality.VitalityViewModel
import com.zq.zqbao.feature.walker.WalkerTapCounter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.File

/** 按 [kind] 分派的无参回调，[target] 为对应分支的接收者。 */
class CaipuDeferredAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Casts are unchecked. A target of the wrong type for its kind throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = target as RecipeViewModel
            val state = viewModel.uiState
            val value = state.value
            val id = value.item.recipe.id
            // Setting isSubmitting before launching blocks repeated taps from starting a second
            // completion for the same recipe.
            if (id > 0L && !value.isCompleted && !value.isSubmitting) {
                state.update { it.copy(isSubmitting = true) }
                viewModel.viewModelScope.launch { viewModel.completeRecipe(id) }
            }
            Unit
        }
        1 -> {
            (target as MineAction).onClick.invoke()
            Unit
        }
        2 -> {
            (target as MineRow).onClick.invoke()
            Unit
        }
        3 -> {
            (target as MineCard).onClick.invoke()
            Unit
        }
        // Returns the list size instead of Unit.
        4 -> (target as SnapshotStateList<*>).size
        5 -> {
            (target as (String, String) -> Any?).invoke("抽奖规则", "https://notice.example/app/cjgz.html")
            Unit
        }
        6 -> {
            (target as FuliPopupController).dismiss()
            Unit
        }
        7 -> {
            (target as RewardOverlayActivity).finish()
            Unit
        }
        8 -> {
            val controller = target as SplashController
            // The ad phase is always closed. Release and navigation happen only once, so a
            // repeated call does not release twice.
            controller.adPhase = SplashAdPhase.Closed
            val navigation = controller.navigationState
            if (navigation.value !is SplashFinished) {
                controller.release()
                navigation.value = SplashFinished
            }
            Unit
        }
        9 -> {
            val viewModel = target as VitalityViewModel
            // The report is sent on every call, even when the refresh is skipped.
            viewModel.reporter.report(6003, null)
            if (!viewModel.isRefreshing.value && viewModel.isEnabled.value) {
                viewModel.viewModelScope.launch { viewModel.refresh(false) }
            }
            Unit
        }
        10 -> {
            // 3 秒内连续点击计数，第 10 次起回调累计值
            val counter = target as WalkerTapCounter
            counter.previousTapAt = counter.lastTapAt
            counter.lastTapAt = System.currentTimeMillis()
            // Taps 1 to 9 are only counted. The 10th tap adds 10 to total, and each later tap adds
            // 1, giving callbacks of 10, 11, 12 and so on.
            if (counter.lastTapAt - counter.previousTapAt <= 3000L) {
                val count = counter.tapCount
                if (count < 9) {
                    counter.tapCount = count + 1
                } else if (count == 9) {
                    counter.tapCount = count + 1
                    counter.total += counter.tapCount.toLong()
                    counter.onCount.invoke(counter.total)
                } else {
                    counter.total += 1L
                    counter.onCount.invoke(counter.total)
                }
            } else {
                // A gap over 3000 ms restarts the streak but keeps total, so the next 10th tap
                // adds another 10.
                counter.tapCount = 1
            }
            Unit
        }
        // Kind 11 returns the target unchanged, and kind 12 only checks that it is an
        // OkHttpClient.
        11 -> target
        12 -> target as OkHttpClient
        // The cache is limited to 104857600 bytes, which is 100 MiB, rather than a share of free
        // disk space.
        13 -> DiskCache.Builder()
            .directory(target as File)
            .maxSizePercent(0.0)
            .maxSizeBytes(104857600L)
            .build()
        15 -> {
            (target as AdPreloadController).adStatus.setShowing("interstitial", false)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
