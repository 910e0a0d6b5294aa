package network

/** A cached response's status line data: code, request and response times, headers, body. */
class CacheMetadata(
    val code: Int,
    val requestTime: Long,
    val responseTime: Long,
    val headers: HeaderMap,
    val body: Any?,
    val delegate: Any?
)
