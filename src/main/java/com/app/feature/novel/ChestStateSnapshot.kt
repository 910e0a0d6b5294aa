package com.app.feature.novel

import com.zq.zqbao.feature.fuli.FuliTaskState

/** The chests as one baoxiang_state push gave them (type, countdown seconds, claim status), sorted by type, and when it came. */
data class ChestStateSnapshot(val items: List<FuliTaskState>, val updatedAt: Long)
