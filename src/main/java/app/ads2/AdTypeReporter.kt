/*
 * Sends one HTTP report of an ad format's display type through the manager's API service, with
 * amount fixed at 0.0; any failure is logged and swallowed.
 */
package app.ads2

import android.util.Log
import com.zq.zqbao.data.remote.api.SendAdvTypeRequest

/**
 * 广告展示类型 HTTP 兜底上报。
 */
internal class AdTypeReporter(
    private val manager: GromoreAdManager,
    private val adTypeInfo: FlowContext,
    private val format: AdType2,
    private val fallbackType: String?
) {
    suspend fun report() {
        runCatching {
            // The position falls back in order: the flow position, then fallbackType, then the
            // format code. A blank flow position with a null fallbackType gives format.code.
            val resolvedAdPosition = adTypeInfo.adPosition.ifBlank { fallbackType ?: format.code }
            manager.apiService.sendAdvTypeByType(
                SendAdvTypeRequest(
                    flowType = adTypeInfo.flowType,
                    amount = 0.0,
                    type = format.code,
                    adPosition = resolvedAdPosition
                )
            )
        }.onFailure { e ->
            Log.e(GromoreAdManager.TAG, "sendAdvTypeByType HTTP 兜底失败: ${e.message}")
        }
    }
}
