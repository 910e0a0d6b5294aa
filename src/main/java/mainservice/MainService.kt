// PLACEHOLDER: wt-main writes this class
package mainservice

import com.zq.zqbao.data.remote.api.ApiService

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class MainService(private val apiService: ApiService)
