// Stand-in for the Taku/AnyThink ad SDK's app strategy (com.anythink.core.d.a_2, after a name R8
// gave it in that SDK's build), which no registry here serves: only the type that
// app.util.PathHelpers returns. Pays nothing.
package com.anythink.core.d;

public final class a_2 {
    private a_2() {}
}
