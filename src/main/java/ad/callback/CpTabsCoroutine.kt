/*
 * Collects the cpTabs config, dropping consecutive duplicates, and passes each change to collector
 * mode 1.
 */
package ad.callback

import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 主入口 Tab插屏cpTabs配置处理。
 */
suspend fun CoroutineScope.cpTabsCoroutine(activity: MainActivity) {
    activity.configViewModel().cpTabs.distinctUntilChanged().collect(ConfigFlowCollector(activity, 1))
}
