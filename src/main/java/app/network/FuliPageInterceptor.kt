/*
 * Watches every response whose path starts with /api/ and always returns it unchanged. It reads a
 * copy of up to 1 MiB of the body with peekBody, so the caller can still consume the real body.
 * For paths ending in /app/fuli/page it parses data.tasks, keeps the entries isReservationTask
 * accepts, and logs their text fields, with firstNonBlankField reporting which key each value came
 * from. For any non-blank, non-image body it then checks a top-level code of 40103 and publishes a
 * UserDisabledEvent through UserDisabledNotifier, guarded by that notifier's hasNotified flag.
 */
package app.network

import account.UserDisabledEvent
import account.UserDisabledNotifier
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber

class FuliPageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent before anything else, and the path is read from response.request,
        // which is the request that produced this response.
        val response = chain.proceed(request)
        val path = response.request.url.encodedPath

        if (!path.startsWith("/api/")) return response

        val contentType = response.body?.contentType()?.type
        // Only the top-level media type is compared, so image/png and image/jpeg both return here;
        // a missing body or content type yields null and parsing continues.
        if (contentType == "image") return response

        // peekBody copies at most 1048576 bytes without consuming the body; a longer body is cut
        // off, and the cut text then fails JSONObject parsing in the runCatching blocks below,
        // which only log.
        val rawResponse = runCatching {
            response.peekBody(1024 * 1024).string()
        }.getOrNull() ?: ""

        // Empty or unreadable bodies return early, so neither the task logging nor the
        // business-code check runs.
        if (rawResponse.isBlank()) return response

        // 只对福利页接口打印预约任务字段
        val isFuliPage = response.request.url.encodedPath.endsWith("/app/fuli/page")

        if (isFuliPage) {
            // 用 runCatching 隔离解析异常，不影响响应返回
            runCatching {
                val rootObj = JSONObject(rawResponse)
                val dataObj = rootObj.optJSONObject("data")
                val tasks = dataObj?.optJSONArray("tasks")
                // A missing data object or tasks array gives a count of 0, which is still logged.
                val totalTasks = tasks?.length() ?: 0

                Timber.d(
                    "福利页原始HTTP响应: url=${response.request.url}, httpCode=${response.code}" +
                            ", payloadLength=${rawResponse.length}, tasksCount=$totalTasks"
                )

                if (tasks != null) {
                    for (i in 0 until totalTasks) {
                        // Entries that are not JSON objects are skipped instead of aborting the
                        // loop.
                        val taskObj = tasks.optJSONObject(i) ?: continue

                        // 只处理预约任务
                        if (!isReservationTask(taskObj)) continue

                        // 提取各字段的来源字段名和原始值
                        val subTitleMeta = firstNonBlankField(taskObj, "subTitle", "subtitle", "sub_title")
                        val contentMeta = firstNonBlankField(taskObj, "content")
                        val tipTextMeta = firstNonBlankField(taskObj, "tipText", "tip_text")
                        val badgeTextMeta = firstNonBlankField(taskObj, "badgeText", "badge_text")
                        val multiplierTextMeta = firstNonBlankField(taskObj, "multiplierText", "multiplier_text")

                        Timber.d("福利页原始HTTP预约任务: index=$i, rawTask=$taskObj")
                        Timber.d(
                            "福利页原始HTTP预约任务字段: index=$i" +
                                    ", subTitle来源字段=${subTitleMeta.first}" +
                                    ", subTitle原始值='${subTitleMeta.second}'" +
                                    ", subTitle有值=${subTitleMeta.second.isNotBlank()}" +
                                    ", content来源字段=${contentMeta.first}" +
                                    ", content原始值='${contentMeta.second}'" +
                                    ", tipText来源字段=${tipTextMeta.first}" +
                                    ", tipText原始值='${tipTextMeta.second}'" +
                                    ", badgeText来源字段=${badgeTextMeta.first}" +
                                    ", badgeText原始值='${badgeTextMeta.second}'" +
                                    ", multiplierText来源字段=${multiplierTextMeta.first}" +
                                    ", multiplierText原始值='${multiplierTextMeta.second}'"
                        )
                    }
                }
            }.onFailure { error ->
                Timber.d("福利页原始HTTP预约任务解析失败: ${error.message}")
            }
        }

        // 检测用户被禁用的业务码
        runCatching {
            val rootObject = JSONObject(rawResponse)
            // Int.MIN_VALUE is the fallback when code is absent or not numeric, so such bodies
            // never match 40103.
            val code = rootObject.optInt("code", Int.MIN_VALUE)
            if (code == 40103) {
                // The message falls back from message to msg and then to a fixed text, so the
                // event always carries non-blank text.
                val message = rootObject.optString("message").ifBlank {
                    rootObject.optString("msg")
                }.ifBlank { "您的账户已经被禁用" }
                Timber.d("检测到用户被禁用业务码: code=$code, path=$path")
                // 只通知一次
                if (UserDisabledNotifier.hasNotified.compareAndSet(false, true)) {
                    UserDisabledNotifier.disabledEvent.value = UserDisabledEvent(code, message)
                }
            }
        }.onFailure { error ->
            Timber.d("解析响应业务码失败: ${error.message}")
        }

        // Every path ends by returning the original response; parsing failures are only logged.
        return response
    }

    /**
     * 预约任务判定：
     * 查 taskKey、jumpValue、title 和 flowType，满足任意一个即可
     */
    private fun isReservationTask(taskObject: JSONObject): Boolean {
        // The camelCase key is used unless it is blank, then the snake_case one; lowercasing lets
        // "Daily_RESERVE" match "reserve", while title is matched as-is against Chinese text.
        val taskKey = taskObject.optString("taskKey").ifBlank {
            taskObject.optString("task_key")
        }.lowercase()

        val jumpValue = taskObject.optString("jumpValue").ifBlank {
            taskObject.optString("jump_value")
        }.lowercase()

        val title = taskObject.optString("title")

        // flowType is read first with flow_type as its default, so {"flow_type":12} alone still
        // gives 12, but a numeric flowType always wins.
        val flowType = taskObject.optInt("flowType", taskObject.optInt("flow_type", 0))

        // 只要满足任意一个条件，就认定是预约任务
        return flowType == 12 ||
                taskKey.contains("reserve") || taskKey.contains("yuyue") ||
                jumpValue.contains("reserve") || jumpValue.contains("yuyue") ||
                title.contains("预约")
    }

    // 返回第一个存在且非 null 的字段：(来源字段名, 去除首尾空白的值)，都没有时返回 ("none", "")
    private fun firstNonBlankField(taskObject: JSONObject, vararg keys: String): Pair<String, String> {
        // Keys are tried in order and the first present, non-null one wins even if its value is
        // blank, e.g. {"subTitle":"","subtitle":"x"} yields ("subTitle","").
        keys.forEach { key ->
            if (taskObject.has(key) && !taskObject.isNull(key)) {
                val value = taskObject.optString(key).trim()
                return Pair(key, value)
            }
        }
        // "none" appears in the log as the source field name when no listed key exists.
        return Pair("none", "")
    }
}
