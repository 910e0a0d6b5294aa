package app.network

import android.content.Context
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.websocket.SocketHelper
import config.AdConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import network.ServerConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client every ApiService call goes through. Interceptors run in this order on the way
 * out: headers (token, timestamp, device, app ids), signature (sign + nonce over query and body),
 * business errors (toast; re-sign and retry once on code 401/10001), the welfare-page/account-
 * disabled watcher, then HTTP retries next to the network. An HTTP 401 goes to
 * SignedTokenAuthenticator, which refreshes the token through user/track and re-signs. Requests to
 * the code's placeholder hosts go to the server network.ServerConfig names, if one is set.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The API host the code names (SignedTokenAuthenticator, NovelViewModel); the base-URL setting replaces it. */
    const val DEFAULT_BASE_URL = ServerConfig.DEFAULT_API_BASE_URL

    /** network.ServerConfig's API base: the placeholder unless a server is set. */
    @Provides
    @Named("apiBaseUrl")
    fun provideBaseUrl(): String = ServerConfig.apiBaseUrl

    @Provides
    @Singleton
    fun provideTokenAuthenticator(
        @ApplicationContext context: Context,
        session: AdConfig,
        socket: SocketHelper,
    ): SignedTokenAuthenticator = SignedTokenAuthenticator(session, socket, context)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        session: AdConfig,
        authenticator: SignedTokenAuthenticator,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(ServerConfig.interceptor)
        .addInterceptor(HeaderInterceptor(context, session))
        .addInterceptor(SignInterceptor())
        .addInterceptor(ApiErrorInterceptor(context, authenticator))
        .addInterceptor(FuliPageInterceptor())
        .addInterceptor(RetryInterceptor())
        .authenticator(authenticator)
        .build()

    @Provides
    @Singleton
    fun provideApiService(client: OkHttpClient, @Named("apiBaseUrl") baseUrl: String): ApiService =
        createApiService(client, baseUrl)

    /** [baseUrl] must end in "/api/"; the service's paths are relative to it. */
    fun createApiService(client: OkHttpClient, baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
        .create(ApiService::class.java)
}
