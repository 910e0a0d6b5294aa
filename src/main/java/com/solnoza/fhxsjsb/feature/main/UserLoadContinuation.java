/*
 * Continuation for MainViewModel.loadUser. On resume it stores the result, sets the sign bit of
 * label and calls loadUser again with the captured view model, null and itself. The user field,
 * typed UserEntity, is neither read nor written in this class.
 */
package com.solnoza.fhxsjsb.feature.main;

import com.zq.zqbao.data.local.db.entity.UserEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserLoadContinuation extends ContinuationImpl {
    public UserLoadContinuation(MainViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel= viewModel;
    }

    public final MainViewModel viewModel;
    public int label;
    public Object result;

    public UserEntity user;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return MainViewModel.loadUser(this.viewModel, null, this);
    }
}
