/*
 * Body of a disposable effect. When enabled, it builds an observer from the resumed and paused
 * states, adds it to the owner's lifecycle and returns a disposer holding the owner, that observer
 * and the paused state. When disabled, it leaves the lifecycle untouched.
 */
package com.app.feature.novel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.solnoza.fhxsjsb.feature.main.LifecycleObserverDisposer

/**
 * 启用时向生命周期注册观察者，并返回对应的释放结果
 */
internal class LifecycleObserverEffect(
    private val enabled: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val resumedState: State<Int>,
    private val pausedState: State<Int>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Disabled: returns EmptyDisposableResult without creating an observer or touching the
        // lifecycle.
        if (!enabled) return EmptyDisposableResult(1)
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleStateObserver(resumedState, pausedState, 0)
        // Added before the disposer is built, so the disposer receives the same instance that was
        // registered.
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposer(lifecycleOwner, observer, pausedState, 1)
    }
}
