// Stand-in for the Taku/AnyThink ad SDK's SDK context (com.anythink.core.common.c.s, a name R8 gave it in
// that SDK's build), which no registry here serves. Only what app.util.PathHelpers calls: the
// singleton a(), the application context f() and the app id o(), both set by ATSDK.init (null
// before). Pays nothing.
package com.anythink.core.common.c;

import android.content.Context;

public final class s {
    private static final s INSTANCE = new s();
    private volatile Context context;
    private volatile String appId;

    private s() {}

    public static s a() {
        return INSTANCE;
    }

    public void a(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context f() {
        return context;
    }

    public String o() {
        return appId;
    }
}
