package app.ads2

/** The GroMore ad manager under the name the flow controller and the game ads use for it. */
typealias AdHelper = GromoreAdManager
