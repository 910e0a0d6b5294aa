// Stand-in for a Taku/AnyThink ad SDK call that R8 moved into com.anythink.expressad.atsignalcommon.windvane
// (h_2 in these sources), which no registry here serves. What it did is unknown; app.util.PathHelpers
// only calls it after encoding, so here it does nothing. Pays nothing.
package com.anythink.expressad.atsignalcommon.windvane;

public final class h_2 {
    private h_2() {}

    public static void a() {
    }
}
