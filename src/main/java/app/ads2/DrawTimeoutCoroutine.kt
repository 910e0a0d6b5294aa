package app.ads2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * DRAW 信息流加载超时检测协程
 * @param timedOut 超时标记（CAS 保证只触发一次）
 * @param reporter 事件上报
 * @param codeId 广告位ID
 * @param sceneId 场景ID
 * @param callback 加载回调
 */
private suspend fun drawTimeout(
    timedOut: AtomicBoolean,
    reporter: GromoreAdManager,
    codeId: String,
    sceneId: String,
    callback: FeedLoadCallback,
) {
    // Only whichever side sets the flag first reports. If loading already set it, the timeout does
    // nothing.
    if (timedOut.compareAndSet(false, true)) {
        val errorMsg = "DRAW 信息流加载超时: codeId=$codeId, timeout=20000ms"
        reporter.reportAdEvent(AdType2.DRAW, AdEvent.LOAD_FAIL, sceneId, errorMsg)
        callback.onFail(-1002, errorMsg)
    }
}
