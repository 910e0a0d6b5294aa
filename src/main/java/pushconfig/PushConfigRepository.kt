package pushconfig

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.PushConfig

/** The server's push channel configs (app/push/configs); the last good answer stands while the server can't be reached. */
class PushConfigRepository(private val apiService: ApiService) {
    @Volatile
    private var cached: List<PushConfig> = emptyList()

    suspend fun fetch(): List<PushConfig> {
        val response = runCatching { apiService.pushConfigs() }.getOrNull()
        if (response != null && response.isSuccess && response.data != null) cached = response.data
        return cached
    }
}
