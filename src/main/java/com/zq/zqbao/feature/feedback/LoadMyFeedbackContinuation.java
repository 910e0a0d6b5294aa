package com.zq.zqbao.feature.feedback;

/**
 * Continuation for loadMyFeedback, holding the label and result used to re-enter it.
 */
public final class LoadMyFeedbackContinuation extends R4.c_2 {
    public final FeedbackRepository repository;

    public int label;
    public Object result;

    public LoadMyFeedbackContinuation(FeedbackRepository feedbackRepository, R4.c_2 continuation) {
        super(continuation);
        this.repository = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend method that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.loadMyFeedback(0, 0, this);
        // The suspension marker passes through unwrapped. Any other outcome is wrapped in L4.l.
        return outcome == Q4.a_2.COROUTINE_SUSPENDED ? outcome : new L4.l(outcome);
    }
}
