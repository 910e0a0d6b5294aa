package com.zq.zqbao.feature.walker

/** What the walker's bonus video is for: nothing exchanged yet (the base claim), or today's exchange. */
enum class WalkerMode { ClaimBase, Exchange }
