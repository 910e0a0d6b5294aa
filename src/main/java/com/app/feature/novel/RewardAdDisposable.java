/*
 * Cleanup handle for a disposable effect. On dispose, variant 0 unregisters the novel reward ad
 * from the loading prompts (loading.Trace), and every other variant does nothing.
 */
package com.app.feature.novel;

import loading.Trace;
import androidx.compose.runtime.DisposableEffectResult;

public final class RewardAdDisposable implements DisposableEffectResult {
    public final int variant;

    public RewardAdDisposable(int variant) {
        this.variant = variant;
    }

    private final void noop() {}

    private final void skip() {}

    @Override
    public final void dispose() {
        switch (variant) {
            case 0:
                Trace.INSTANCE.unregister("novel_reward_ad");
                return;
            default:
                return;
        }
    }
}
