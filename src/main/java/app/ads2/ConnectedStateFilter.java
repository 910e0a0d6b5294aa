/*
 * A suspending predicate over connection-state emissions: each invoke builds a fresh instance
 * whose L$0 holds the emitted value and runs its body at once, so calls on different values never
 * share state. The body never suspends and returns a boxed Boolean.
 */
package app.ads2;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Yields true when the emitted connection state is CONNECTED.
public final class ConnectedStateFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend reads it.
     */
    public Object L$0;

    public ConnectedStateFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConnectedStateFilter connectedStateFilter = new ConnectedStateFilter(2, continuation);
        connectedStateFilter.L$0 = value;
        return connectedStateFilter;
    }

    @Override
    public final Object invoke(Object connectionState, Object continuation) {
        // The Unit passed in is the initial resume value, which throwOnFailure accepts.
        return ((ConnectedStateFilter) create(connectionState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null value gives false; a value that is not a ConnectionState throws
        // ClassCastException.
        return (ConnectionState) this.L$0 == ConnectionState.CONNECTED;
    }
}
