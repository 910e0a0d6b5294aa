/*
 * A coroutine body that sends event 1002 with a null payload through the AuthViewModel's events and
 * then completes without suspending. create copies the captured section into a fresh instance for
 * each launch, and invoke builds that instance and runs it at once.
 */
package com.solnoza.app.feature.auth;

import com.solnoza.fhxsjsb.feature.auth.AuthViewModel;

import kotlin.jvm.functions.Function2;

public final class SendStatusJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel novelSection;

    public SendStatusJob(AuthViewModel novelSection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.novelSection = novelSection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SendStatusJob(this.novelSection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendStatusJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.novelSection.events.track(1002, null);
        return kotlin.Unit.INSTANCE;
    }
}
