/*
 * Continuation used when AgentRepository.query suspends: on resume it records the value it was
 * resumed with, sets the sign bit of label, and re-enters query with itself as the continuation. A
 * completed result is returned wrapped in kotlin.Result.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentQueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AgentRepository owner;

    public AgentQueryContinuation(AgentRepository owner, Continuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Both arguments are passed as null; only this continuation carries the resumed value back
        // in.
        result = owner.query(null, null, this);
        // A suspension is passed straight up; any other result is wrapped in Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        try {
            // Result.box-impl is looked up by reflection on every resume; a failed lookup or call
            // surfaces as IllegalStateException.
            return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
