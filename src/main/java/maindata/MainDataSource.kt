// PLACEHOLDER: wt-main writes this class
package maindata

import com.zq.zqbao.data.remote.api.ApiService

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class MainDataSource(private val apiService: ApiService)
