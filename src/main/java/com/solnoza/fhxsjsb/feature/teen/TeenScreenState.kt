package com.solnoza.fhxsjsb.feature.teen

/**
 * Teen mode as the screen shows it: on or off on the account, the guardian password being typed,
 * the daily limit from user/config (`teenTimeLockMinutes`, 0 = none) with today's use, and whether
 * the usage lock holds the app until the guardian password is given.
 */
data class TeenScreenState(
    val enabled: Boolean = false,
    val loading: Boolean = false,
    val password: String = "",
    val message: String? = null,
    val limitMinutes: Int = 0,
    val usedSeconds: Int = 0,
    val locked: Boolean = false,
    val unlockedToday: Boolean = false,
)
