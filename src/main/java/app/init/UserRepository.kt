package app.init

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.NovelBookshelfActionRequest
import com.zq.zqbao.data.remote.model.NovelReadingProgressRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import config.AdConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import device.DeviceInfoProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's session against the API: registers the device as a guest (user/track), keeps the
 * tokens and user fields in [adConfig] and the user in [userDao], syncs user/config into it
 * (through AppInitConfigFetcher) and sends the reader's bookshelf and progress changes. Calls answer a Result, or throw for the
 * fire-and-forget ones, when the server says no.
 */
@Singleton
class UserRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val apiService: ApiService,
    val adConfig: AdConfig,
    val userDao: UserDao,
) {
    val gson = Gson()
    private val configFetcher = AppInitConfigFetcher(this)

    /** Registers this device (with its cached OAID) as a guest (or finds its account again) and answers its tokens. */
    suspend fun track(deviceModel: String, channel: String, ip: String, deviceId: String, version: String): Result<TrackResponse> =
        trackUser(TrackRequest(model = deviceModel.ifBlank { null }, channel = channel, deviceId = deviceId.ifBlank { null },
            oaid = fetchDeviceToken(), ip = ip.ifBlank { null }, ua = DeviceInfoProvider.getUserAgent(context), appVersion = version, platform = 1))

    /** A new guest session after the account was cancelled; [deviceToken] is sent as the device's OAID. */
    suspend fun registerGuest(channel: String, deviceToken: String?, deviceId: String, androidId: String): Result<TrackResponse> =
        trackUser(TrackRequest(model = "${Build.BRAND} ${Build.MODEL}".trim().ifBlank { null }, channel = channel,
            deviceId = deviceId.ifBlank { androidId }.ifBlank { null }, oaid = deviceToken?.ifBlank { null },
            ua = DeviceInfoProvider.getUserAgent(context), platform = 1))

    /** The device's advertising id (OAID) cached at start, or null when none was had. */
    fun fetchDeviceToken(): String? = adConfig.getCachedOaid()?.takeIf { it.isNotBlank() }

    private suspend fun trackUser(request: TrackRequest): Result<TrackResponse> = runCatching {
        apiService.trackUser(request).orThrow("track 请求失败") ?: throw IllegalStateException("track 未返回会话")
    }

    /** Stores a session: tokens, login state, user id and the user's fields. */
    suspend fun saveTrackResponse(response: TrackResponse) {
        if (response.accessToken.isNotBlank()) adConfig.saveAccessToken(response.accessToken)
        response.refreshToken?.let { adConfig.saveRefreshToken(it) }
        adConfig.isLoggedIn(true)
        reportTrack(response)
    }

    suspend fun saveLoginResponse(response: TrackResponse) = saveTrackResponse(response)

    /** Keeps the user fields a track, login or user/config answer carries (an answer without a user changes nothing). */
    suspend fun reportTrack(track: TrackResponse) {
        val user = track.user
        val id = track.userId ?: user.id
        if (id <= 0L) return
        adConfig.userId(id.toString())
        adConfig.saveUser(user.id, user.uid, user.account, user.name ?: "", user.avatar ?: "", user.code ?: "")
        // The table holds the one current user: the last account's row goes first.
        userDao.deleteAll()
        userDao.insertUser(UserEntity(id, user.uid, user.account, user.name, user.avatar, user.code))
    }

    /** Fetches user/config and caches its values in [adConfig]. */
    suspend fun fetchConfig(): Result<AppInitConfigResponse> = configFetcher.fetchAndCacheAppInitConfig()

    suspend fun fetchAppInitConfig(): Result<AppInitConfigResponse> = fetchConfig()

    suspend fun refreshUserInfo(): Result<AppInitConfigResponse> = fetchConfig()

    suspend fun addToBookshelf(bookId: Long) {
        apiService.addNovelBookshelf(NovelBookshelfActionRequest(bookId)).orThrow("加入书架失败")
    }

    suspend fun removeFromBookshelf(bookId: Long) {
        apiService.removeNovelBookshelf(bookId).orThrow("移出书架失败")
    }

    /** Where the reader stands in a book: [paragraphIndex] is the page within the chapter. */
    suspend fun saveReadingProgress(bookId: Long, chapterId: Long, chapterNo: Int, paragraphIndex: Int) {
        apiService.saveNovelReadingProgress(
            NovelReadingProgressRequest(
                bookId = bookId, chapterId = chapterId, chapterNo = chapterNo, paragraphIndex = paragraphIndex,
                readMinutesDelta = 0, readTimeMs = 0, progressPercent = 0f,
                deviceId = adConfig.getDeviceId().orEmpty(), deviceName = "${Build.BRAND} ${Build.MODEL}".trim(),
            )
        ).orThrow("阅读进度上报失败")
    }

    private fun <T> ApiResponse<T>.orThrow(fallback: String): T? =
        if (isSuccess) data else throw IllegalStateException(msg ?: fallback)
}
