package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliReservePageResponse

/**
 * The reserve-for-coins page (fuli_reserve): the server's page, whether it is loading or a reserve
 * or claim is being submitted, a load error, and whether the last claim paid (resultFlag).
 */
data class ReserveRewardUiState(
    val loading: Boolean,
    val submitting: Boolean,
    val hasError: Boolean,
    val page: FuliReservePageResponse,
    val resultFlag: Boolean,
    val errorMessage: String,
    val normalFlag: String,
    val actionLabel: String,
)
