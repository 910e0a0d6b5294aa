/*
 * Continuation for AgentRepository.submit: when resumed it keeps the resumed value in result, sets
 * the sign bit of label, and calls submit again with null arguments and itself. A finished value
 * is returned boxed in kotlin.Result.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentSubmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AgentRepository owner;

    public AgentSubmitContinuation(AgentRepository owner, Continuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        result = owner.submit(null, null, this);
        // A suspension is handed back unchanged so the caller suspends again; only a completed
        // value is boxed.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        try {
            // The reflective box-impl lookup runs on each resume; failure is rethrown as
            // IllegalStateException.
            return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
