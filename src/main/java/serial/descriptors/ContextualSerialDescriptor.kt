/*
 * Presents a generated descriptor under a separate name tied to a class reference, and passes
 * kind, annotations and every element query to the wrapped descriptor. For example, an original
 * named Contextual with a kClass whose simple name is Foo gets the name Contextual<Foo>.
 */
package serial.descriptors

import reflect.TypeClassRef

// Wraps [original] under a serial name extended with the simple name of [kClass].
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class ContextualSerialDescriptor internal constructor(
    private val original: GeneratedSerialDescriptor,
    private val kClass: TypeClassRef
) : SerialDescriptor {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    /**
     * Always false, whatever the wrapped descriptor reports; isInline below is fixed to false the
     * same way.
     */
    override val isNullable: Boolean
        get() = false

    override val kind: kotlinx.serialization.descriptors.SerialKind
        get() = original.kind

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override val annotations: List<Annotation>
        get() = original.annotations

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override val isInline: Boolean
        get() = false

    /**
     * Equality needs the same original and kClass. Because equal originals share a serialName,
     * equal instances also share the derived serialName that hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is ContextualSerialDescriptor) return false
        return original == other.original && other.kClass == kClass
    }

    override fun hashCode(): Int  = 31 *kClass.hashCode() + serialName.hashCode()

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
