/*
 * Sends a walker exchange request through the repository's API and returns the raw response.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.model.WalkerExchangeRequest
import com.zq.zqbao.data.remote.response.ApiResponse

suspend fun WalkerRepository.requestExchange(request: WalkerExchangeRequest): ApiResponse<*> = api.exchangeWalker(request)
