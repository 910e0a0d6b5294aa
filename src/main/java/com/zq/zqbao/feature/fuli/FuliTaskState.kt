package com.zq.zqbao.feature.fuli

/** One chest (treasure box) task: its type, the seconds left until it can be opened, and its claim status (1 = claimable). */
data class FuliTaskState(val taskType: Int, val remainSeconds: Long, val status: Int)
