// Stand-in for the Meizu push SDK's logger (com.meizu.cloud.pushinternal.DebugLogger), which no registry
// here serves. Each call goes to android.util.Log and is recorded. Pays nothing.
package com.meizu.cloud.pushinternal;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DebugLogger {
    /** One entry per call: "I/tag: msg" or "E/tag: msg". */
    public static final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

    private DebugLogger() {}

    public static void i(String tag, String msg) {
        recorded.add("I/" + tag + ": " + msg);
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        recorded.add("E/" + tag + ": " + msg);
        Log.e(tag, msg);
    }
}
