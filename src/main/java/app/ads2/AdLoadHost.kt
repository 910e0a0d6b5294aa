package app.ads2

/** The rewarded/interstitial flow controller, which the load coroutines extend, under their name for it. */
typealias AdLoadHost = AdFlowController
