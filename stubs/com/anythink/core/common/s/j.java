// Stand-in for the Taku/AnyThink ad SDK's resource lookup (com.anythink.core.common.s.j, a name R8 gave
// it in that SDK's build), which no registry here serves: the id of a resource by type and name in
// the app's package, 0 when there is none. Pays nothing.
package com.anythink.core.common.s;

import android.content.Context;

public final class j {
    private j() {}

    public static int a(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
