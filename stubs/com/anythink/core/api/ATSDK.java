// Stand-in for the Taku/AnyThink ad SDK's entry point (com.anythink.core.api.ATSDK), which no registry
// here serves. init keeps the context and app id in the SDK context (com.anythink.core.common.c.s) and
// records what it was given; it contacts no network and pays nothing.
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.c.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ATSDK {
    /** One entry per init call: "appId appKey". */
    public static final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {
        recorded.add(appId + " " + appKey);
        s.a().a(context.getApplicationContext(), appId);
    }
}
