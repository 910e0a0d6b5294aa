/*
 * A coroutine effect that checks the login state once per launch and acts on its type. create
 * rebuilds it with the same section, callback, context and state for each run, and invoke runs
 * that copy immediately.
 */
package com.solnoza.app.feature.auth;

import com.solnoza.fhxsjsb.feature.auth.AuthViewModel;
import com.solnoza.fhxsjsb.feature.auth.LoginState;
import com.solnoza.fhxsjsb.feature.auth.LoginSuccessState;

import android.content.Context;
import android.os.Handler;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import util.ToastUtils;

public final class AuthStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel novelSection;
    public final Function0 onSuccess;
    public final Context context;
    public final State authState;

    public AuthStateEffect(AuthViewModel novelSection, Function0 function0, Context context, State state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.novelSection = novelSection;
        this.onSuccess = function0;
        this.context = context;
        this.authState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        Context context = this.context;
        State state = this.authState;
        return new AuthStateEffect(this.novelSection, this.onSuccess, context, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthStateEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is read when the effect executes, not when it was created, so any change made
        // before the run is seen.
        LoginState loginState = (LoginState) this.authState.getValue();
        boolean z = loginState instanceof LoginSuccessState;
        AuthViewModel novelSection = this.novelSection;
        // On success, the result is marked consumed before onSuccess is called.
        if (z) {
            novelSection.onLoginResultConsumed();
            this.onSuccess.invoke();
        } else if (loginState instanceof LoginState.Error) {
            Handler handler = ToastUtils.handler;
            ToastUtils.show(this.context, 0, ((LoginState.Error) loginState).message);
            novelSection.onLoginResultConsumed();
        }
        return kotlin.Unit.INSTANCE;
    }
}
