/*
 * Delivers an exception to the Function2 stored in callbacks.callback as the pair (-1, message)
 * when the coroutine runs. invoke builds a fresh copy through create and runs its body at once,
 * without suspending.
 */
package app.ads2;

import app.request.Callbacks;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

//  协程：异常回调执行
public final class ExceptionCallbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Callbacks callbacks;
    public final /* synthetic */ Exception $e;

    public ExceptionCallbackAction(Callbacks callbacks, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.$e = exception;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExceptionCallbackAction(callbacks, $e, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ExceptionCallbackAction action = (ExceptionCallbackAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback is cast at run time; anything other than a two-argument function throws
        // ClassCastException here.
        Function2 function2 = (Function2) callbacks.callback;
        String message = $e.getMessage();
        // A null exception message is replaced with a fixed fallback text, so the callback never
        // receives null.
        if (message == null) {
            message = "请求异常";
        }
        // The code is always -1 on this path.
        function2.invoke(Integer.valueOf(-1), message);
        return Unit.INSTANCE;
    }
}
