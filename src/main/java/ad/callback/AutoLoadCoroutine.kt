/*
 * Collects the reward video auto-load setting, dropping repeated equal values, and passes each
 * change to collector mode 0.
 */
package ad.callback

import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 主入口激励视频预加载开关处理入口。
 */
suspend fun CoroutineScope.autoLoadCoroutine(activity: MainActivity) {
    activity.configViewModel().autoLoadAdv.distinctUntilChanged().collect(ConfigFlowCollector(activity, 0))
}
