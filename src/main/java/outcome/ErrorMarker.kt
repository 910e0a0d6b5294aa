package outcome

/** The failure side of an outcome value: a plain value is a success, this wraps the exception. */
class ErrorMarker(@JvmField val exception: Throwable) {
    override fun equals(other: Any?): Boolean = other is ErrorMarker && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
