/*
 * Wraps a Function1 so it can serve as a two-argument callback. invoke passes the function, the
 * receiver p1 and p2 cast to Unit to Updater.a for kind 0, and to Updater.b for every other kind.
 */
package androidx.compose.runtime;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l implements Function2 {
    // Selects which Updater body invoke runs.
    public final int n;
    public final Function1 u;

    public l(Function1 function, int kind) {
        this.n = kind;
        this.u = function;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.n) {
            case 0:
                return Updater.a(this.u, p1, (Unit) p2);
            default:
                return Updater.b(this.u, p1, (Unit) p2);
        }
    }
}
