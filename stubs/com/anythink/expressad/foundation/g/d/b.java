// Stand-in for the Taku/AnyThink ad SDK's express-ad store (com.anythink.expressad.foundation.g.d.b, a
// name R8 gave it in that SDK's build), which no registry here serves: only the singleton that
// app.util.PathHelpers asks for. Pays nothing.
package com.anythink.expressad.foundation.g.d;

import android.content.Context;

public final class b {
    private static final b INSTANCE = new b();

    private b() {}

    public static b a(Context context) {
        return INSTANCE;
    }
}
