// Stand-in for GroMore's Kuaishou native-ad adapter loader (com.bytedance.msdk.adapter.ks.KsNativeLoader),
// which no registry here serves. The code only passes it along to its own helpers, so it has no
// members. Pays nothing.
package com.bytedance.msdk.adapter.ks;

public class KsNativeLoader {
}
