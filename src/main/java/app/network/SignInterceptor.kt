/*
 * Computes a signature over the query parameters plus the top-level scalar fields of a JSON or
 * form body, with a fresh nonce included, and sends both as the sign and nonce headers. Multipart
 * bodies and upload paths are signed on query parameters only. Requests to four specific page
 * endpoints also have their final headers logged.
 */
package app.network

import util.PreferenceWriter
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class SignInterceptor : Interceptor {

    /**
     * Names left out of the signed set wherever they appear, so an incoming sign field never feeds
     * its own signature.
     */
    private val ignoredParams = setOf("sign", "token", "timestamp")

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val params = mutableMapOf<String, String>()
        val path = original.url.encodedPath

        // Upload paths count as multipart even when the content type says otherwise, so their body
        // is never read here.
        val isMultipart = original.body?.contentType()?.type == "multipart" || 
                          path.contains("/app/oss/upload")

        original.url.queryParameterNames.forEach { name ->
            original.url.queryParameter(name)?.let { value ->
                if (name !in ignoredParams) params[name] = value
            }
        }

        if (!isMultipart) {
            original.body?.let { body ->
                val buffer = Buffer()
                // Writing the body into a local buffer is how its text is read; the built request
                // still carries the original body object.
                body.writeTo(buffer)
                val bodyContent = buffer.readUtf8()

                if (bodyContent.startsWith("{")) {
                    try {
                        val jsonObject = JSONObject(bodyContent)
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            if (key !in ignoredParams) {
                                val value = jsonObject.opt(key)
                                val valueStr = when (value) {
                                    // continue skips nulls, arrays and nested objects, so only
                                    // top-level strings, numbers and booleans are signed.
                                    null, JSONObject.NULL -> continue
                                    is JSONArray, is JSONObject -> continue
                                    else -> {
                                        val doubleValue = (value as? Number)?.toDouble()
                                        // Whole numbers are normalized so 5, 5.0 and 5L all sign
                                        // as "5", while 1.5 stays "1.5"; values outside the Long
                                        // range keep their own toString form.
                                        if (doubleValue != null && doubleValue % 1 == 0.0 && 
                                            doubleValue >= Long.MIN_VALUE && doubleValue <= Long.MAX_VALUE) {
                                            doubleValue.toLong().toString()
                                        } else {
                                            value.toString()
                                        }
                                    }
                                }
                                params[key] = valueStr
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed JSON body is logged, and signing goes on with the fields
                        // collected before the failure plus the query parameters.
                        LogUtil.message("JSON body 签名解析失败: ${e.message}")
                    }
                } else if (bodyContent.isNotEmpty()) {
                    // Form fields are taken as raw text without URL-decoding; pairs with no key or
                    // no '=' are skipped, e.g. a=1&=2&b yields only a.
                    bodyContent.split("&").forEach { pair ->
                        val idx = pair.indexOf('=')
                        if (idx > 0) {
                            val key = pair.substring(0, idx)
                            val value = pair.substring(idx + 1)
                            if (key !in ignoredParams) {
                                params[key] = value
                            }
                        }
                    }
                }
            }
        }

        // 32 hex characters from a random UUID, added to the signed map and also sent as a header.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        params["nonce"] = nonce

        val signature = PreferenceWriter.signParams(params)
        val request = original.newBuilder()
            .header("sign", signature)
            .header("nonce", nonce)
            .build()

        val logTag = when {
            request.url.encodedPath.endsWith("/app/fuli/page") -> "赚钱页面预约得金币所用数据请求头"
            request.url.encodedPath.endsWith("/app/yuyue/page") -> "预约得金币页面接口请求头"
            request.url.encodedPath.endsWith("/app/yuyue/reserve") -> "预约得金币预约接口请求头"
            request.url.encodedPath.endsWith("/app/yuyue/claim") -> "预约得金币领取接口请求头"
            else -> null
        }
        // Logs every header name and value of the final request, for those four paths only.
        logTag?.let {
            val headersInfo = request.headers.names().toList()
                .joinToString(prefix = "{", postfix = "}") { "$it: ${request.header(it)}" }
            LogUtil.message("$it: ${request.method} ${request.url}, headers=$headersInfo")
        }

        return chain.proceed(request)
    }
}
