package app.ads2

/**
 * The ad formats the app loads through GroMore. [code] is the name the server and the reports use
 * (app/ad/placement's adType, the bidding log, watch info and the ad-type report).
 */
enum class AdType2(val code: String) {
    SPLASH("splash"),
    REWARDED("rewarded"),
    INTERSTITIAL("interstitial"),
    FEED("feed"),
    BANNER("banner"),
    DRAW("draw"),
}

/** The same ad format under the names the Kotlin callers use. */
typealias AdType = AdType2
typealias AdFormat = AdType2
typealias AdTypeRequest = AdType2
