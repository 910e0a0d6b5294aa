package com.zq.zqbao.feature.fuli

/** One chest (treasure box) task: its type, the seconds left until it can be opened, and its claim status (1 = claimable), and its place among the chests. */
data class FuliTaskState(val taskType: Int, val remainSeconds: Long, val status: Int, @JvmField val order: Int = 0)
