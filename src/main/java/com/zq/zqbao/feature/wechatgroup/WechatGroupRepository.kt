package com.zq.zqbao.feature.wechatgroup

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.WechatGroupInfo
import javax.inject.Inject
import javax.inject.Singleton

/** The WeChat group's name and QR image url from app/wechat-group/info. */
@Singleton
class WechatGroupRepository @Inject constructor(val apiService: ApiService) {
    suspend fun info(): Result<WechatGroupInfo> = runCatching {
        val response = apiService.wechatGroupInfo()
        if (!response.isSuccess) throw IllegalStateException(response.msg ?: "获取群信息失败")
        response.data ?: throw IllegalStateException("获取群信息失败")
    }
}
