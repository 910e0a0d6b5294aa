/*
 * Maps the name of a FuliActions value to a numeric route and navigates there only when enabled.
 * The name is trimmed and lowercased, so "Reserve " matches "reserve".
 */
package com.zq.zqbao.feature.fuli

import java.util.Locale

private fun FuliViewModel.openPageCoroutine(enabled: Boolean, destination: FuliActions) {
    // A blank name becomes "Main", which matches no case and gives 1013, the same as any unknown
    // name.
    if (enabled) {
        // 根据目标页面名称映射到 App 内部路由
        destination.name.trim().ifBlank { "Main" }.lowercase(Locale.ROOT).let { page ->
            when (page) {
                "reserve" -> 1018
                "withdraw" -> 1014
                "non_member_withdraw", "nonmemberwithdraw" -> 1015
                "account_detail", "accountdetail" -> 1016
                "level_desc", "leveldesc" -> 1017
                "redbag_rain", "redbagrain" -> 1019
                "lucky_wheel", "luckywheel" -> 1020
                "lucky_prize", "luckyprize", "my_prize", "myprize" -> 1021
                else -> 1013
            }
        }.let { appStartOptions.navigate(it, null) }
    }
}
