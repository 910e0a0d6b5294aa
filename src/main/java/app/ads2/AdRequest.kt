package app.ads2

/** The ad placement repository (app/ad/placement) under the name the game ads use for it. */
typealias AdRequest = AdConfigRepository
