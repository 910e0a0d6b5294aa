package com.zq.zqbao.data.remote.model

/** data of app/ad/queryAdvPrice: what a shown rewarded ad paid out, in coins and cash. */
data class QueryAdvPriceResponse(
    val coinAmount: Double = 0.0,
    val cashAmount: Double = 0.0,
)
