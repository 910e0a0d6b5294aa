/*
 * Re-sends a request up to two more times after a retryable HTTP status or a network exception,
 * sleeping on the calling thread between tries with a delay that doubles from one second. A
 * ProtocolException stops the loop at once. When all attempts fail, the last response is returned,
 * or else the last exception is thrown.
 */
package app.network

import http.HttpErrorHelper
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var exception: IOException? = null
        val maxRetry = 2

        // 0..maxRetry gives three attempts in total: the first plus two retries.
        for (attempt in 0..maxRetry) {
            if (attempt > 0) {
                // The previous retryable response is closed before it is discarded, releasing its
                // connection.
                response?.close()
                response = null
                // Attempt 1 waits 1000 ms and attempt 2 waits 2000 ms; the 10000 ms cap only
                // applies if maxRetry grows.
                var delay = (1000L * Math.pow(2.0, (attempt - 1).toDouble())).toLong()
                if (delay > 10000L) delay = 10000L
                LogUtil.message("第 $attempt 次重试，等待 ${delay}ms，URL: ${request.url}")
                try {
                    Thread.sleep(delay)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag before turning the interruption into an
                    // IOException the caller can handle.
                    Thread.currentThread().interrupt()
                    throw IOException("重试被中断", e)
                }
            }

            try {
                response = chain.proceed(request)
                if (!response.isSuccessful && response.code in HttpErrorHelper.shouldRetryCodes) {
                    LogUtil.message("服务端错误 HTTP ${response.code}，准备重试（$attempt/$maxRetry），URL: ${request.url}")
                    // On the last attempt, continue ends the loop with this response still open,
                    // and it is returned below.
                    continue
                }
                if (attempt > 0) {
                    LogUtil.message("第 $attempt 次重试成功，URL: ${request.url}")
                }
                return response
            } catch (e: IOException) {
                exception = e
                // The when has no else branch, so any IOException other than ProtocolException,
                // not only the three named ones, is logged and retried.
                when (e) {
                    is SocketTimeoutException,
                    is ConnectException,
                    is UnknownHostException -> Unit
                    is ProtocolException -> {
                        LogUtil.message("不可重试的网络异常：${e.javaClass.simpleName}，URL: ${request.url}")
                        throw e
                    }
                }
                LogUtil.message("网络异常 ${e.javaClass.simpleName}，准备重试（$attempt/$maxRetry），URL: ${request.url}")
            }
        }

        LogUtil.message("已达最大重试次数 $maxRetry，请求失败，URL: ${request.url}")
        // A response is only present here when the final attempt returned a retryable status; if
        // that attempt threw, response was cleared at its start and the exception is thrown
        // instead.
        if (response != null) {
            return response
        }

        throw exception ?: IOException("请求失败，已重试 $maxRetry 次")
    }
}
