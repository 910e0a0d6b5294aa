/*
 * Suspension frame for RewardedAdPromptHandler.fetchPrompt that keeps only result and label.
 * invokeSuspend sets the sign bit of label, keeping its low bits, and re-enters fetchPrompt with
 * this frame.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardedAdPromptHandler owner;

    public InitContinuation(RewardedAdPromptHandler rewardedAdPromptHandler, Continuation continuation) {
        super(continuation);
        this.owner = rewardedAdPromptHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPrompt(this);
    }
}
