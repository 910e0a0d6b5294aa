package app.adslot

import app.ads2.FlowContext

/**
 * A shown feed ad's record as its listeners read it: the [tag] every log line and failure message
 * begins with, the [slotCode] (code id) it is reported under (null: the ad type's current one) and
 * the [flow] it was requested in (null: no flow type or position is reported).
 */
class AdSlot2(
    @JvmField val tag: String,
    @JvmField val slotCode: String?,
    @JvmField val flow: FlowContext?,
)
