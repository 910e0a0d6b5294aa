/*
 * Stores the key from a track response and, when that response carries a refresh token, stores
 * that too; execute returns Unit on that path and null when there is none.
 */
package app.network

import com.zq.zqbao.data.remote.model.TrackResponse

class RefreshTokenTask(
    private val tokenManager: SignedTokenAuthenticator,
    private val key: String,
    private val trackResponse: TrackResponse
) {

    suspend fun execute(): Unit? {
        tokenManager.session.saveKey(key)

        return trackResponse.refreshToken?.let { refreshToken ->
            tokenManager.session.saveRefreshToken(refreshToken)
            Unit
        }
    }
}
