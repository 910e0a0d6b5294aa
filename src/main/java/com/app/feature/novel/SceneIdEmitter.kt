/*
 * Emits a ToastMessage carrying sceneId to viewModel.toastEvents, suspending while emit does.
 */
package com.app.feature.novel

class SceneIdEmitter(
    private val viewModel: NovelViewModel,
    private val sceneId: String
) {
    suspend operator fun invoke(): Any {
        return viewModel.toastEvents.emit(ToastMessage(sceneId))
    }
}
