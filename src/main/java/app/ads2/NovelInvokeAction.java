package app.ads2;

import com.app.feature.novel.BannerCloseCallback;

import app.common.CommonHelper;
import coroutines.Resumable;
import frames.SuspendBlock;
import kotlin.jvm.functions.Function2;
import lang.UnitValue;
import suspension.SuspendState;

/**
 * Invokes the captured callback once when started, then completes with UnitValue.
 */
public final class NovelInvokeAction extends SuspendBlock implements Function2 {
    public final BannerCloseCallback $novelPage;

    public NovelInvokeAction(BannerCloseCallback bannercloseListener, Resumable continuation) {
        super(2, continuation);
        this.$novelPage = bannercloseListener;
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        return new NovelInvokeAction(this.$novelPage, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NovelInvokeAction) create(coroutineScope, (Resumable) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the callback is skipped after a failed resume.
        CommonHelper.throwOnFailure(result);
        this.$novelPage.invoke();
        return UnitValue.INSTANCE;
    }
}
