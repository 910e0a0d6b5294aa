package com.zq.zqbao.feature.feedback;

/**
 * Continuation for loadPageConfig, holding the label and result used to re-enter it.
 */
public final class LoadPageConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FeedbackRepository repository;

    public int label;
    public Object result;

    public LoadPageConfigContinuation(FeedbackRepository feedbackRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend method that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.loadPageConfig(this);
        // The suspension marker passes through unwrapped. Any other outcome is wrapped in Result.
        try {
            return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, outcome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
