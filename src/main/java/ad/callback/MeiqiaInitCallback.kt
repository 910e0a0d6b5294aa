/*
 * Logs the Meiqia SDK initialization outcome: the client id on success, or the code and message on
 * failure.
 */
package ad.callback

import com.meiqia.core.callback.OnInitCallback

/**
 * 美洽SDK初始化回调实现。
 */
class MeiqiaInitCallback : OnInitCallback {

    override fun onSuccess(clientId: String?) {
        logMessage("美洽SDK初始化成功, clientId=$clientId")
    }

    override fun onFailure(code: Int, message: String?) {
        logMessage("美洽SDK初始化失败: code=$code, message=$message")
    }
}
