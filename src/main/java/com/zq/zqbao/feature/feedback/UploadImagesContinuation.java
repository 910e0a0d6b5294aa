/*
 * Resume point for FeedbackRepository.uploadImages. When resumed, it stores the incoming result
 * and marks label as resumed. It then calls uploadImages again, passing itself as the
 * continuation.
 */
package com.zq.zqbao.feature.feedback;

import java.util.ArrayList;

public final class UploadImagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList<String> list;

    public final FeedbackRepository repository;

    public int label;
    public Object result;

    public UploadImagesContinuation(FeedbackRepository feedbackRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend method that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The outcome is returned as is, including the suspension marker, with no Result boxing.
        return this.repository.uploadImages(null, this);
    }
}
