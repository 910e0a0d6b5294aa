/*
 * Deferred supplier over one MultiParagraphIntrinsics instance: invoke() forwards to one of its
 * two static accessors, chosen by n, so the value is computed only when the function runs.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    // Selects which of the two intrinsics values is supplied.
    public final int n;
    public final MultiParagraphIntrinsics u;

    public d_2(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.n = i;
        this.u = multiParagraphIntrinsics;
    }

    @Override
    public Object invoke() {
        switch (this.n) {
            case 0:
                return MultiParagraphIntrinsics.b(this.u);
            // Any n other than 0 selects a, not only 1.
            default:
                return MultiParagraphIntrinsics.a(this.u);
        }
    }
}
