package serial.descriptors

/** kotlinx.serialization's SerialDescriptor, under the name this package's descriptors implement. */
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
