package com.zq.zqbao.data.remote.api

/** Body of the WeChat login: the authorization code the WeChat SDK returned. */
data class WechatLoginRequest(val code: String)
