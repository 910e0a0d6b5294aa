package com.app.feature.novel

/** How a book pays its readers: coins per chapter read or per minute read. */
enum class RewardMode { Chapter, Minute }
