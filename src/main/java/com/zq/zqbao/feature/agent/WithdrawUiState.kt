package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod

/** The agent wallet's withdrawal form: balance, methods, the user's picks and the load flags. */
data class WithdrawUiState(
    @JvmField val isLoading: Boolean = true,
    @JvmField val isSubmitting: Boolean = false,
    @JvmField val balance: Double = 0.0,
    @JvmField val methods: List<CashWithdrawPaymentMethod> = emptyList(),
    @JvmField val selectedType: Int? = null,
    @JvmField val selectedAmountId: Int? = null,
    @JvmField val errorMessage: String? = null,
)
