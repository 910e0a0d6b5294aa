/*
 * Hands each auth event to a CallbackEventCollector built from onSuccess and the constant 2.
 */
package com.zq.zqbao.feature.caipu

import com.solnoza.fhxsjsb.feature.auth.CallbackEventCollector

/** 收集 [RecipeViewModel.authEvent]，直到协程被取消。 */
suspend fun collectAuth(viewModel: RecipeViewModel, onSuccess: () -> Unit) {
    viewModel.authEvent.collect(CallbackEventCollector(onSuccess, 2))
}
