/*
 * Loads the welfare ad of this type directly, without preloading.
 */
package com.zq.zqbao.feature.fuli

/** 福利广告页面统一加载入口 */
private suspend fun FuliViewModel.welfarePageLoader(adType: Int) {
    loadWelfareAd(adType, isPreload = false)
}
