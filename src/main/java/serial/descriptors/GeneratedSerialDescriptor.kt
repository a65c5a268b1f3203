/*
 * An immutable descriptor built from a ClassSerialDescriptorBuilder. At construction it copies the
 * builder's element lists into arrays and builds a map from name to index for lookups by name.
 * Equality compares the serial name, the type parameters, the element count and each element
 * descriptor's serialName and kind, and it ignores element names and annotations. The hash uses
 * only a subset of these fields, so it stays consistent with equality.
 */
package serial.descriptors

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.toStringImpl as descriptorToString
import kotlinx.serialization.internal.compactArray as toDescriptorArray

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: kotlinx.serialization.descriptors.SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builderBlock: ClassSerialDescriptorBuilder
) : SerialDescriptor, CachedNames {

     override val serialNames: Set<String> = builderBlock.elementNames.toHashSet()


    override val annotations: List<Annotation> = builderBlock.annotations

    private val elementNames:Array<String>  = builderBlock.elementNames.toTypedArray()
    private val elementDescriptors:Array<SerialDescriptor> = builderBlock.elementDescriptors.toDescriptorArray()
    private val elementAnnotations = builderBlock.elementAnnotations.toTypedArray()
    private val elementOptionality = builderBlock.elementOptionals.toBooleanArray()

    // For each declared name of the element gets it index.
    private val nameToIndex: Map<String, Int> = elementNames
        .mapIndexed { index, name -> name to index }
        .toMap()


    // cache of the type parameters
    private val typeParameterDescriptors = typeParameters.toDescriptorArray()
    override fun isElementOptional(index: Int): Boolean {
        return elementOptionality[index]
    }

    /**
     * Worked out on the first hashCode call and then reused, since nothing it depends on changes
     * after construction.
     */
    private val hashCodeLazy by lazy(::computeHashCode)


    override fun getElementAnnotations(index: Int): List<Annotation> {
        return elementAnnotations[index]
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptors[index]
    }

    /**
     * A name that was never declared returns CompositeDecoder.UNKNOWN_NAME instead of throwing.
     */
    override fun getElementIndex(name: String): Int = nameToIndex[name] ?: CompositeDecoder.UNKNOWN_NAME


    override fun getElementName(index: Int): String = elementNames[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Element descriptors are compared only by serialName and kind, not with full equality, so
        // nested descriptors are not compared recursively.
        for (index in 0 until elementsCount)
            if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName || elementDescriptors[index].kind != other.getElementDescriptor(
                    index
                ).kind
            ) return false

        return true
    }

    override fun hashCode(): Int = hashCodeLazy

    /**
     * Example: serialName "A" with no type parameters and no elements gives 31 * 65 + 1 = 2016,
     * because "A".hashCode() is 65 and the content hash of an empty array is 1.
     */
    private fun computeHashCode(): Int {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        for (index in 0 until elementsCount) {
            result = 31 * result + getElementDescriptor(index).serialName.hashCode()
        }
        return result
    }

    override fun toString(): String = descriptorToString()
}
