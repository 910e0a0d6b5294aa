/*
 * Adapts a plain Function0 into a two-argument suspend function so it can be launched as a
 * coroutine body; the block's own return value is discarded.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs the captured block once when started. It never suspends and always completes with
 * Unit.
 */
public final class RunBlockAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $block;

    public RunBlockAction(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the block is copied into the new instance.
        return new RunBlockAction(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RunBlockAction) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, and the block is then skipped.
        ResultKt.throwOnFailure(result);
        // The block runs on whichever thread resumes the coroutine, and any exception it throws
        // fails the coroutine.
        this.$block.invoke();
        return Unit.INSTANCE;
    }
}
