/*
 * Passes a server response to the Function2 stored in callbacks.callback as the pair (response
 * code, message) when the coroutine runs. create copies the three captured values into a new
 * instance, and invoke runs its body at once without suspending.
 */
package app.ads2;

import app.request.Callbacks;
import com.zq.zqbao.data.remote.response.ApiResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

//  协程：响应回调执行
public final class ResponseCallbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Callbacks callbacks;
    public final /* synthetic */ ApiResponse $response;
    /**
     * Passed to the callback as it is. It is not taken from $response, so it may be null or differ
     * from anything the response holds.
     */
    public final /* synthetic */ String $message;

    public ResponseCallbackAction(Callbacks callbacks, ApiResponse apiResponse, String message, Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.$response = apiResponse;
        this.$message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ApiResponse apiResponse = this.$response;
        String message = this.$message;
        return new ResponseCallbackAction(callbacks, apiResponse, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Whatever invokeSuspend returns, invoke reports Unit.
        ResponseCallbackAction action = (ResponseCallbackAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the callback runs. Otherwise getCode() is boxed and
        // handed over with $message to callbacks.callback, which is cast to Function2 at run time.
        ResultKt.throwOnFailure(result);
        ((Function2) callbacks.callback).invoke(Integer.valueOf($response.getCode()), $message);
        return Unit.INSTANCE;
    }
}
