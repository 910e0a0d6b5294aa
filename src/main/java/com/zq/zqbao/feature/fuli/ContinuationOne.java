/*
 * Continuation that re-enters FuliRepository2.requestWithParams. When resumed, it stores the
 * resumed value in result and sets the top bit of flags with Integer.MIN_VALUE. It then calls
 * requestWithParams with itself and two null arguments. cachedOwner, data, key, name and index are
 * neither read nor written here.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationOne extends ContinuationImpl {
    public final FuliRepository2 owner;
    public Object result;
    public int flags;
    public FuliRepository2 cachedOwner;
    public Object data;
    public String key;
    public String name;
    public int index;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.requestWithParams(this, null, null);
    }

    public ContinuationOne(FuliRepository2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
