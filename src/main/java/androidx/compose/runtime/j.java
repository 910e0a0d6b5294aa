/*
 * Routes a two-argument callback to one of three runtime helpers, chosen by the kind fixed at
 * construction, and passes the stored target first. Kinds 0 and 1 expect a Set and a Snapshot, the
 * shape of a snapshot apply observer; any other kind expects an Integer and an arbitrary value.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import bookshelf.BookshelfSource;

public final class j implements Function2 {
    // Selects which body invoke runs.
    public final int n;
    public final Object u;

    public j(Object target, int kind) {
        this.n = kind;
        this.u = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.n;
        Object target = this.u;
        switch (kind) {
            case 0:
                return Recomposer$recompositionRunner$2.e((Recomposer) target, (Set) p1, (Snapshot) p2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.e((BookshelfSource) target, (Set) p1, (Snapshot) p2);
            default:
                return ComposerKt.a((RememberManager) target, ((Integer) p1).intValue(), p2);
        }
    }
}
