package com.app.feature.novel

/** The home's audience tab: everyone (recommended), male or female readers. Saved and routed by name. */
enum class NovelAudience { Recommend, Male, Female }

/** The ViewModel's name for [NovelAudience]. */
typealias NovelGender = NovelAudience
