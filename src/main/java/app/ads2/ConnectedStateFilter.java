package app.ads2;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import app.common.CommonHelper;
import coroutines.Resumable;
import frames.SuspendBlock;
import kotlin.jvm.functions.Function2;
import lang.UnitValue;
import suspension.SuspendState;

// Yields true when the emitted connection state is CONNECTED.
public final class ConnectedStateFilter extends SuspendBlock implements Function2 {
    public Object L$0;

    public ConnectedStateFilter(int arity, Resumable continuation) {
        super(arity, continuation);
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        ConnectedStateFilter connectedStateFilter = new ConnectedStateFilter(2, continuation);
        connectedStateFilter.L$0 = value;
        return connectedStateFilter;
    }

    @Override
    public final Object invoke(Object connectionState, Object continuation) {
        return ((ConnectedStateFilter) create(connectionState, (Resumable) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CommonHelper.throwOnFailure(result);
        // The enum is compared by identity. A value that is not a ConnectionState fails the cast
        // instead of yielding false.
        return (ConnectionState) this.L$0 == ConnectionState.CONNECTED;
    }
}
