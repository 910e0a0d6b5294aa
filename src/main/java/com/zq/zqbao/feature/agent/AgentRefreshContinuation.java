/*
 * Resumes AgentRepository.refresh after a suspension: the resumed value is stored in result, label
 * gets its sign bit set, and refresh is called again with this object. Anything other than a
 * suspension comes back wrapped in kotlin.Result.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AgentRepository owner;

    public AgentRefreshContinuation(AgentRepository owner, Continuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // refresh takes no other arguments, so the state it needs on resume lies in this
        // continuation's fields.
        result = owner.refresh(this);
        // A suspension propagates unchanged; a completed result is wrapped in Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        try {
            // Result.box-impl is resolved reflectively each time; any reflective failure becomes
            // an IllegalStateException.
            return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
