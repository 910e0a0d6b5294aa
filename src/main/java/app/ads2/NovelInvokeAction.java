/*
 * Wraps a BannerCloseCallback as a two-argument suspend function so it can be launched as a
 * coroutine body. create copies only the callback, so every start gets a fresh instance.
 */
package app.ads2;

import com.app.feature.novel.BannerCloseCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Invokes the captured callback once when started, then completes with Unit.
 */
public final class NovelInvokeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and shared by every instance made through create.
     */
    public final BannerCloseCallback $novelPage;

    public NovelInvokeAction(BannerCloseCallback bannercloseListener, Continuation continuation) {
        super(2, continuation);
        this.$novelPage = bannercloseListener;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NovelInvokeAction(this.$novelPage, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NovelInvokeAction) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, and the callback is then not called.
        ResultKt.throwOnFailure(result);
        // An exception thrown by the callback propagates out of invokeSuspend and fails the
        // coroutine.
        this.$novelPage.invoke();
        return Unit.INSTANCE;
    }
}
