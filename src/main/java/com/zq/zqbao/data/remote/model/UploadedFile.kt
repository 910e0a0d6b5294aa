package com.zq.zqbao.data.remote.model

/** One file app/oss/upload stored, by the URL it is served at. */
data class UploadedFile(val url: String = "")
