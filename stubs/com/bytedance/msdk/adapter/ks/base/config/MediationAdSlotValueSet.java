// Stand-in for GroMore's adapter ad-slot values (com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet),
// which no registry here serves. The code only passes it along to its own helpers, so it has no
// members. Pays nothing.
package com.bytedance.msdk.adapter.ks.base.config;

public class MediationAdSlotValueSet {
}
