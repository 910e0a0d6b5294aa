package taku

/** The ad kinds a game asks for. */
enum class TakuAdType { REWARDED, INTERSTITIAL, BANNER }
