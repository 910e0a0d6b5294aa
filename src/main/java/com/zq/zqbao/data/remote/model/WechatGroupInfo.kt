package com.zq.zqbao.data.remote.model

/** The WeChat group the app invites users to: its name and the QR image to scan or save. */
data class WechatGroupInfo(val title: String = "", val imageUrl: String = "")
