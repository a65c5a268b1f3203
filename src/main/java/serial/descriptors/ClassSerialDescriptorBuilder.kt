/*
 * Collects a class descriptor's elements in four parallel lists, where index i in every list
 * describes the same element; GeneratedSerialDescriptor copies these lists. addElement appends to
 * all four together and uses a separate set to reject a name that is already registered.
 */
package serial.descriptors

// Collects the names, descriptors, annotations and optionality of a class descriptor's elements.
class ClassSerialDescriptorBuilder(private val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    private val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()


    fun addElement(
        elementName: String,
        descriptor: SerialDescriptor,
        annotations: List<Annotation>,
        isOptional: Boolean
    ) {
        // The duplicate check runs before any list changes, so a rejected name leaves all lists
        // the same length and aligned.
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionals.add(isOptional)
    }

    companion object {
        /**
         * Shorthand for an element that has no annotations and is not optional.
         */
        internal fun ClassSerialDescriptorBuilder.addSimpleElement(
            elementName: String,
            descriptor: SerialDescriptor
        ) = addElement(elementName, descriptor, emptyList(), false)
    }
}
