package mainservice

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import javax.inject.Inject
import javax.inject.Singleton

/** The main screen's server calls. */
@Singleton
class MainService @Inject constructor(private val apiService: ApiService) {
    /** Asks the server whether [version] is the latest for [channel]; fails with the server's message. */
    suspend fun checkVersion(version: String, channel: String): Result<VersionCheckResponse> = runCatching {
        val response = apiService.checkVersion(version, channel, "android")
        if (!response.isSuccess) error(response.msg ?: "版本检查失败")
        response.data ?: VersionCheckResponse()
    }
}
