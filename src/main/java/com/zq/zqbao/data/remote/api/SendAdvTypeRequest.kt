package com.zq.zqbao.data.remote.api

/** Body of app/ad/sendAdvTypeByType: which ad format was shown for which flow and position. */
data class SendAdvTypeRequest(
    val flowType: Int,
    val amount: Double,
    val type: String,
    val adPosition: String,
)
