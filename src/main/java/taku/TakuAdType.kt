package taku

/** The two ad kinds a game asks for. */
enum class TakuAdType { REWARDED, INTERSTITIAL }
