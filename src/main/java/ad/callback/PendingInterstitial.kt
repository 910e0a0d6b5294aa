package ad.callback

/** The main tab's pending interstitial snapshot under the name MainActivity uses. */
typealias PendingInterstitial = PendingMainTabInterstitial
