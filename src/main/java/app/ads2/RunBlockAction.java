package app.ads2;

import app.common.CommonHelper;
import coroutines.Resumable;
import frames.SuspendBlock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lang.UnitValue;
import suspension.SuspendState;

/**
 * Runs the captured block once when started. It never suspends and always completes with
 * UnitValue.
 */
public final class RunBlockAction extends SuspendBlock implements Function2 {
    public final Function0 $block;

    public RunBlockAction(Function0 function0, Resumable continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        return new RunBlockAction(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RunBlockAction) create(coroutineScope, (Resumable) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the block does not run after a failed resume.
        CommonHelper.throwOnFailure(result);
        this.$block.invoke();
        return UnitValue.INSTANCE;
    }
}
