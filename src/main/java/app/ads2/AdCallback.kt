package app.ads2

/** The load/show callback of the ad layer (onSuccess, onFail, onComplete) under its other name. */
typealias AdCallback = AdLoadCallback
