package com.zq.zqbao.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The envelope every app API answers with: {code, msg, data}. Codes 0 and 200 mean success (the
 * same pair ApiErrorInterceptor and SocketHelper accept); anything else carries its reason in msg,
 * which some endpoints send as "message".
 */
data class ApiResponse<T>(
    val code: Int = 0,
    @SerializedName(value = "msg", alternate = ["message"])
    val msg: String? = null,
    val data: T? = null,
) {
    val isSuccess: Boolean get() = code == 0 || code == 200
}
