/*
 * Hands the encoder a TextDecoration's ordinal and reads it back by indexing
 * TextDecoration.values(), so the stored numbers depend on the enum's declaration order.
 */
package serialization

import com.fentavio.peltedor.config.styling.TextDecoration
import serial.descriptors.g_2
import lt.c_2
import lt.d_2
import mt.c1_2
import mt.d0_2
import mt.z_2

internal object TextStyleSerializer : d0_2<TextDecoration> {
    override val descriptor: g_2 =
        z_2("com.fentavio.peltedor.config.styling.PeltedorTextStyle", 3).apply {
            k("u", false)
            k("s", false)
            k("u+s", false)
        }

    override fun childSerializers(): Array<ht.c_2<*>> = arrayOf()

    override fun serialize(encoder: d_2, value: TextDecoration) {
        encoder.s(descriptor, value.ordinal)
    }

    override fun deserialize(decoder: c_2): TextDecoration {
        // An integer outside the range of values() throws ArrayIndexOutOfBoundsException.
        return TextDecoration.values()[decoder.w(descriptor)]
    }

    override fun typeParametersSerializers(): Array<ht.c_2<*>> = c1_2.b
}
