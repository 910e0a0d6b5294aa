/*
 * Callback taking a Throwable that only marks a shared AtomicBoolean as set. Whatever the kind and
 * whatever the argument, including null, it sets the flag to true and returns. Other code that
 * holds the same flag can check it to learn that the callback ran. Setting it twice has no further
 * effect.
 */
package com.app.feature.novel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class ReadyTimeoutHandler implements Function1 {

    /**
     * Owned by the caller and shared with this handler; this class only ever sets it to true.
     */
    public final AtomicBoolean cancelled;
    public final int kind;

    /**
     * The kind comes first and the shared flag second.
     */
    public ReadyTimeoutHandler(int i2, AtomicBoolean atomicBoolean) {
        this.kind = i2;
        this.cancelled = atomicBoolean;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast accepts null, and the exception is never read, so the cause does not affect the
        // result.
        Throwable exception = (Throwable) obj;
        // All fifteen branches run the same code, so any kind value, even one outside 0 to 13, has
        // the same effect.
        switch (this.kind) {
            case 0:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
            default:
                this.cancelled.set(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
