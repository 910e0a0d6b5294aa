/*
 * Fetches the app init config, then logs a policy sync and resyncs review mode, each tagged with
 * the outcome. Only success also logs the preload skip; failure logs the error.
 */
package com.zq.zqbao.feature.caipu

private data class UserInfoRefresher(private val viewModel: CaipuWsHandler) {

    suspend fun invoke() {
        viewModel.userRepository.fetchAppInitConfig()
            .onSuccess {
                viewModel.logPolicySync("user/config-success")
                viewModel.syncReviewMode("user/config-success")
                viewModel.logSkipPreload("user/config-success")
            }.onFailure { e ->
                viewModel.logPolicySync("user/config-failure")
                viewModel.syncReviewMode("user/config-failure")
                AppLogUtils.e(CaipuVideoViewModel.TAG, "refreshUserInfoAndCoin failed: ${e.message}")
            }
    }
}
