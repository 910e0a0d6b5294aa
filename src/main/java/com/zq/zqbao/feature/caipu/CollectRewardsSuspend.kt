/*
 * Hands each reward event to a ContextEventCollector built from the given context and the constant
 * 3.
 */
package com.zq.zqbao.feature.caipu

import android.content.Context
import com.solnoza.fhxsjsb.feature.teen.ContextEventCollector

/** 收集 [RecipeViewModel.rewardEvent]，直到协程被取消。 */
suspend fun collectRewards(viewModel: RecipeViewModel, context: Context) {
    viewModel.rewardEvent.collect(ContextEventCollector(context, 3))
}
