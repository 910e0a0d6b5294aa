/*
 * Reacts to main screen config flows, choosing behaviour by the kind fixed at construction. The
 * three branches preload or drop the reward video, refresh the tab interstitial, or show a toast.
 */
package ad.callback

import android.widget.Toast
import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 主界面配置流收集器。
 */
class ConfigFlowCollector(
    private val activity: MainActivity,
    private val kind: Int  // 0:autoLoadAdv  1:cpTabs  _:toastMessage
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a String; any other value type throws ClassCastException.
                val autoLoadAdv = value as String
                logMessage("主入口激励视频预加载开关变更: autoLoadAdv=$autoLoadAdv")
                // Trimmed, so " 1" also enables preloading. Any other value, including an empty
                // one, clears the loading flag and the cached video.
                if (autoLoadAdv.trim() == "1") {
                    MainActivity.preloadRewardVideo(activity, "auto_load_config_changed")
                } else {
                    activity.isRewardVideoPreloading = false
                    activity.preloadedRewardVideo = null
                }
            }
            1 -> {
                val cpTabs = value as Map<*, *>
                logMessage("主Tab插屏cpTabs配置变更: cpTabs=$cpTabs activeSurface=${activity.activeSurface} activeCpIndex=${activity.activeCpIndex} fk=${activity.configViewModel().fk()} showInterstitial=${activity.configViewModel().showInterstitial()}")
                activity.updateMainTabInterstitial("cpTabs_changed")
            }
            else -> {
                // Every kind other than 0 and 1 treats the value as toast text.
                Toast.makeText(activity, value as String, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
