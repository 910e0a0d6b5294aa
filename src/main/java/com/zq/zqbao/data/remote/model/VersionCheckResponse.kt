package com.zq.zqbao.data.remote.model

/**
 * The version check's answer. [hasUpdate] is false when the installed version is the latest; [type] 1 downloads the
 * package in the app, any other type opens [downloadUrl] in the browser.
 */
data class VersionCheckResponse(
    val hasUpdate: Boolean = false,
    val latestVersion: String = "",
    val updateDesc: String? = null,
    val forceUpdate: Boolean = false,
    val type: Int? = null,
    val downloadUrl: String? = null,
)
