package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod

/** The withdrawal screen lists the server's payment methods as they come. */
typealias PaymentMethod = CashWithdrawPaymentMethod
