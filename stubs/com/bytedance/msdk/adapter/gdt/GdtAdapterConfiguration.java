// Stand-in for GroMore's GDT adapter configuration (com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration),
// which no registry here serves. The code only passes it along to its own helpers, so it has no
// members. Pays nothing.
package com.bytedance.msdk.adapter.gdt;

public class GdtAdapterConfiguration {
}
