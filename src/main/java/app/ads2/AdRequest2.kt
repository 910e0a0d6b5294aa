package app.ads2

/** One rewarded load's request data (sid, code id, reward pair, flow type, position) under its other name. */
typealias AdRequest2 = RewardLoadSession
