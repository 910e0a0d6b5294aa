package outcome

object ResultUtils {
    /** The exception of an ErrorMarker outcome, null for a success value. */
    @JvmStatic
    fun exceptionOrNull(outcome: Any?): Throwable? = (outcome as? ErrorMarker)?.exception
}
