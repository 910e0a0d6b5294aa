package ad.callback

/** The string helper MainTabInterstitialTarget.toString ends with. */
object AdType {
    /** Appends [value] and [suffix] to [builder] and returns its whole text. */
    @JvmStatic
    fun appendAndBuild(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
