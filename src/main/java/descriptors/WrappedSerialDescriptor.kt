package descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** [original] under another [serialName]. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class WrappedSerialDescriptor(override val serialName: String, val original: SerialDescriptor) : SerialDescriptor by original
