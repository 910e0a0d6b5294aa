/*
 * A coroutine body that sends event 1002 with a null payload through the NovelSection's events and
 * then completes without suspending. create copies the captured section into a fresh instance for
 * each launch, and invoke builds that instance and runs it at once.
 */
package com.solnoza.app.feature.auth;

import kotlin.jvm.functions.Function2;

public final class SendStatusJob extends R4.i implements Function2 {
    public final NovelSection novelSection;

    public SendStatusJob(NovelSection novelSection, P4.f continuation) {
        super(2, continuation);
        this.novelSection = novelSection;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuation) {
        return new SendStatusJob(this.novelSection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendStatusJob) create((k5.w) obj, (P4.f) obj2)).invokeSuspend(L4.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        this.novelSection.events.send(1002, null);
        return L4.z.a;
    }
}
