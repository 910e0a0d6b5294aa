/*
 * Disposable whose dispose() runs one of two clean-ups chosen by n; u and v hold the target and
 * argument and are cast only when dispose() runs.
 */
package androidx.datastore.core;

import tasks.Disposable;
import tasks.PendingTask;

import kotlin.jvm.functions.Function1;

import handlers.HandlerHost;

public final class a_2 implements Disposable {
    // Selects which clean-up dispose() performs.
    public final int n;
    public final Object u;
    public final Object v;

    public a_2(int i, Object target, Object argument) {
        this.n = i;
        this.u = target;
        this.v = argument;
    }

    @Override
    public void dispose() {
        switch (this.n) {
            case 0:
                MulticastFileObserver.Companion.a((String) this.u, (Function1) this.v);
                return;
            // Any n except 0 removes the pending task v from the handler of host u.
            default:
                ((HandlerHost) this.u).handler.removeCallbacks((PendingTask) this.v);
                return;
        }
    }
}
