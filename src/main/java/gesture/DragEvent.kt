package gesture

/** A drag gesture step handed to CommonHelper.onOffsetChanged together with its deltas. */
class DragEvent
