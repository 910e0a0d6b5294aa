/*
 * Withdrawal screen state: balance, payment methods, selected method and option, submission flag,
 * and error.
 */
package com.zq.zqbao.feature.agent

data class AgentWalletUiState(
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val withdrawableAmount: Double = 0.0,
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val selectedMethodType: Int? = null,
    val selectedOptionId: Int? = null,
    val errorMessage: String? = null
)
