package http

/** HTTP statuses worth retrying: timeouts, rate limits and transient server errors. */
object HttpErrorHelper {
    val shouldRetryCodes: Set<Int> = setOf(408, 429, 500, 502, 503, 504)
}
