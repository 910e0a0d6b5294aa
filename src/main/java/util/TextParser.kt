package util

// Something that turns a text into a value; DispatchAction's fallback kind hands its String
// argument to one.
fun interface TextParser {
    fun parse(text: String): Any?
}
