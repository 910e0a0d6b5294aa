package descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** A class or structure descriptor built from a [SerialDescriptorBuilder]'s elements. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class StructureDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    val typeParameters: List<SerialDescriptor>,
    private val builder: SerialDescriptorBuilder
) : SerialDescriptor {
    override fun getElementName(index: Int): String = builder.elementNames[index]
    override fun getElementIndex(name: String): Int =
        builder.elementNames.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int): List<Annotation> = builder.elementAnnotations[index]
    override fun getElementDescriptor(index: Int): SerialDescriptor = builder.elementDescriptors[index]
    override fun isElementOptional(index: Int): Boolean = builder.elementOptionality[index]
    override fun toString(): String =
        builder.elementNames.indices.joinToString(", ", "$serialName(", ")") { getElementName(it) + ": " + getElementDescriptor(it).serialName }
}
