// Stand-in for GroMore's adapter init configuration (com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig),
// which no registry here serves. The code only passes it along to its own helpers, so it has no
// members. Pays nothing.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationInitConfig {
}
