// Stand-in for the Taku/AnyThink ad SDK's app-strategy store (com.anythink.core.d.b, a name R8 gave it
// in that SDK's build), which no registry here serves. The stand-in downloads no strategy, so b(appId)
// finds none. Pays nothing.
package com.anythink.core.d;

import android.content.Context;

public final class b {
    private static final b INSTANCE = new b();

    private b() {}

    public static b a(Context context) {
        return INSTANCE;
    }

    public a_2 b(String appId) {
        return null;
    }
}
