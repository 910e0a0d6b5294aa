/*
 * Wraps a one-shot resume of a suspended coroutine as a no-argument callback. The AtomicBoolean
 * comes from the caller, so several tasks can share one flag and one continuation. Only the first
 * task to flip the flag can resume; every later task returns without effect. The mode value picks
 * a switch case, but every case runs the same check and resume.
 */
package com.app.feature.novel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;

// Resumes the continuation with true, at most once and only while it is still active.
public final class ResumeOnceTask implements Function0 {
    /**
     * Branch selector set by the caller. It changes nothing about the outcome, because all cases
     * hold the same body.
     */
    public final int mode;
    /**
     * Shared once-flag, where false means no task has resumed yet. Nothing here resets it, so once
     * it is true it stays true.
     */
    public final AtomicBoolean resumed;
    public final CancellableContinuation continuation;

    public ResumeOnceTask(AtomicBoolean resumed, CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.resumed = resumed;
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (mode) {
            case 0: {
                AtomicBoolean resumed = this.resumed;
                CancellableContinuation continuation = this.continuation;
                // The flag is claimed before the active check. A task that finds the continuation
                // already cancelled still uses up the flag, so later tasks stay silent. Resuming a
                // CancellableContinuation twice throws, and this guard keeps tasks that share the
                // flag from doing that.
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    // Kotlin's Result is an inline class, so a bare true is read as a successful
                    // result and the suspended caller receives true.
                    continuation.resumeWith(true);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AtomicBoolean resumed = this.resumed;
                CancellableContinuation continuation = this.continuation;
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AtomicBoolean resumed = this.resumed;
                CancellableContinuation continuation = this.continuation;
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(true);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AtomicBoolean resumed = this.resumed;
                CancellableContinuation continuation = this.continuation;
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                AtomicBoolean resumed = this.resumed;
                CancellableContinuation continuation = this.continuation;
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
