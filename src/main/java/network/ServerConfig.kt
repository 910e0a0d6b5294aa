package network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * Where the app's API and websocket servers are. The sources name placeholder hosts
 * (api.example, backend.example, api.service-one.example, api.service-two.example and the
 * ws.service-one/two.example sockets). One setting points them all at one server: the JVM system
 * property [PROPERTY] (an origin such as "http://127.0.0.1:8080") or [use] in code. It gives
 * NetworkModule's base URL ([apiBaseUrl], "<origin>/api/"), the socket address SocketHelper
 * connects to ([wsUrl], "ws://<host:port>/ws") and, through [interceptor], the scheme, host and
 * port of every request a client sends to a placeholder host. Unset, the placeholders stand.
 */
object ServerConfig {
    const val PROPERTY = "zqbao.server"
    const val DEFAULT_API_BASE_URL = "https://api.example/api/"

    /** The socket address the code falls back on (the legacy one, authenticated by ?token=). */
    const val defaultWsUrl = "wss://ws.service-one.example"

    private val placeholderHosts = setOf(
        "api.example", "backend.example",
        "api.service-one.example", "api.service-two.example",
        "ws.service-one.example", "ws.service-two.example",
    )

    @Volatile
    private var origin: HttpUrl? = parse(System.getProperty(PROPERTY))

    /** The API base, ending in "/api/". */
    val apiBaseUrl: String
        get() = origin?.newBuilder()?.encodedPath("/api/")?.build()?.toString() ?: DEFAULT_API_BASE_URL

    /** The socket address, or "" while no server is set (SocketHelper then keeps its own). */
    val wsUrl: String
        get() = origin?.let { "${if (it.isHttps) "wss" else "ws"}://${it.host}:${it.port}/ws" } ?: ""

    /** Points everything at [server] (an http(s) origin); null goes back to the placeholders. */
    fun use(server: String?) {
        origin = parse(server)
    }

    private fun parse(server: String?): HttpUrl? =
        server?.trim()?.takeIf { it.isNotEmpty() }?.let { it.toHttpUrlOrNull() ?: error("$PROPERTY: not an http(s) URL: $it") }

    /** Sends a request meant for a placeholder host to the server that is set, path and query unchanged. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val target = origin
        if (target == null || request.url.host !in placeholderHosts) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
