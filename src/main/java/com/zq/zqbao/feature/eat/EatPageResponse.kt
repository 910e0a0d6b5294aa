package com.zq.zqbao.feature.eat

/** One meal slot of the day: its time window, coins, and whether it was claimed or abandoned. */
data class EatMealSlot(
    val mealKey: String = "",
    val title: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val coin: Double = 0.0,
    /** "pending" (window not open), "open", "claimed", "abandoned" or "missed". */
    val status: String = "",
    val recordId: Long = 0L,
    val rewardPairId: String? = null,
    /** True while the claimed reward may still be doubled with a rewarded ad. */
    val canDouble: Boolean = false,
)

/** data of app/eat/page: today's meal slots. */
data class EatPageResponse(
    val date: String = "",
    val slots: List<EatMealSlot> = emptyList(),
)

/** data of app/eat/claim: the record and coins credited for the meal. */
data class EatClaimResponse(
    val mealKey: String = "",
    val action: String = "",
    val recordId: Long = 0L,
    val coin: Double = 0.0,
    val rewardPairId: String? = null,
)
