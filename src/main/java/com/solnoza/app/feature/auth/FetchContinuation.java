/*
 * Holds the suspended state of the repository's fetch call. It keeps the repository, the resumed
 * value and a label, and on resumption re-enters fetch with itself.
 */
package com.solnoza.app.feature.auth;

import com.solnoza.fhxsjsb.feature.auth.AuthRepository;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository repository;
    public AuthRepository savedRepository;
    public Object result;
    public int label;

    public FetchContinuation(AuthRepository loginRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = loginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The argument is null because, under Kotlin's suspend convention, the call restores its
        // progress from this flagged continuation.
        return this.repository.fetch(null, this);
    }
}
