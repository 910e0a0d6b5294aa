package ads

/** The ad layer's classes under the names the fuli ViewModels import them by. */
typealias AdSlotType = app.ads2.AdType2
typealias RewardedAdPromptCenter = app.ads2.RewardedAdPromptHandler
