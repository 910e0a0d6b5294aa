package ad.callback

import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 主入口 Tab插屏cpTabs配置处理。
 */
suspend fun CoroutineScope.cpTabsCoroutine(activity: MainActivity) {
    // Suspends until the flow completes; each emitted value goes to the kind 1 branch.
    n5.l.k(activity.configViewModel().cpTabs).collect(ConfigFlowCollector(activity, 1))
}
