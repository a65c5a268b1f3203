/*
 * Converts PeltedorImageLayer to and from an eleven-element structure for kotlinx.serialization
 * formats, covering sizing, position, colors, URL strings, flags and an image source enum. The
 * descriptor fixes each element's serial name and index, and childSerializers, writeSelf and
 * deserialize must keep the same index, serializer and order for every field. serialize opens a
 * structure and hands it to writeSelf, which drops elements equal to their defaults unless the
 * format asks for defaults. deserialize fills local variables in whatever order elements arrive,
 * records which ones appeared in a bitmask, and passes both to the PeltedorImageLayer constructor.
 */
package app.peltedor.serializers

import com.fentavio.peltedor.data.ColorWrapper
import com.fentavio.peltedor.data.Position
import com.fentavio.peltedor.data.Sizing
import com.fentavio.peltedor.data.PeltedorImageLayer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object PeltedorImageLayerSerializer : GeneratedSerializer<PeltedorImageLayer> {
   /**
    * Serial names are the keys a keyed format such as JSON uses; all are snake_case except
    * imageSource, which is read and written as spelled. Every element is marked optional.
    */
   override val descriptor: SerialDescriptor =
       PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.PeltedorImageLayer", this, 11).apply {
           addElement("sizing", true)
           addElement("position", true)
           addElement("content_mode", true)
           addElement("image_url", true)
           addElement("bg_color", true)
           addElement("gradient_colors", true)
           addElement("border_radius", true)
           addElement("outlink", true)
           addElement("is_bg", true)
           addElement("alt_text", true)
           addElement("imageSource", true)
       }

   /**
    * Each element follows the same test: write it when shouldEncodeElementDefault returns true for
    * that index or when the value differs from its default. That default is null for the nullable
    * fields, 1 for contentMode, 0f for borderRadius and false for isBg.
    */
   private fun writeSelf(self: PeltedorImageLayer, output: CompositeEncoder, serialDesc: SerialDescriptor) {
       if (output.shouldEncodeElementDefault(descriptor, 0) || self.sizing != null)
           output.encodeNullableSerializableElement(serialDesc, 0, Sizing.serializer(), self.sizing)
       if (output.shouldEncodeElementDefault(descriptor, 1) || self.position != null)
           output.encodeNullableSerializableElement(serialDesc, 1, Position.serializer(), self.position)
       if (output.shouldEncodeElementDefault(descriptor, 2) || self.contentMode != 1)
           output.encodeIntElement(serialDesc, 2, self.contentMode)
       if (output.shouldEncodeElementDefault(descriptor, 3) || self.imageUrl != null)
           output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.imageUrl)
       if (output.shouldEncodeElementDefault(descriptor, 4) || self.bgColor != null)
           output.encodeNullableSerializableElement(serialDesc, 4, ColorWrapper.serializer(), self.bgColor)
       if (output.shouldEncodeElementDefault(descriptor, 5) || self.gradientColors != null)
           output.encodeNullableSerializableElement(serialDesc, 5, ListSerializer(ColorWrapper.serializer()), self.gradientColors)
       if (output.shouldEncodeElementDefault(descriptor, 6) || !self.borderRadius.equals(0f))
           output.encodeFloatElement(serialDesc, 6, self.borderRadius)
       if (output.shouldEncodeElementDefault(descriptor, 7) || self.outlink != null)
           output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.outlink)
       if (output.shouldEncodeElementDefault(descriptor, 8) || self.isBg)
           output.encodeBooleanElement(serialDesc, 8, self.isBg)
       if (output.shouldEncodeElementDefault(descriptor, 9) || self.altText != null)
           output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, self.altText)
       // The default for imageSource is derived from the other fields: Color when bgColor is set,
       // else Gradient when gradientColors is set, else ImageUrl. A layer with bgColor set and
       // imageSource Color omits the element; the same layer with imageSource ImageUrl writes it.
       if (output.shouldEncodeElementDefault(descriptor, 10) || self.imageSource !=
           if (self.bgColor != null) PeltedorImageLayer.ImageSourceType.Color
           else if (self.gradientColors != null) PeltedorImageLayer.ImageSourceType.Gradient
           else PeltedorImageLayer.ImageSourceType.ImageUrl // Default source
       )
           // The enum serializer is rebuilt on each call with the same serial name and entries
           // used in childSerializers and deserialize.
           output.encodeSerializableElement(serialDesc, 10,
               EnumSerializer("com.fentavio.peltedor.data.PeltedorImageLayer.ImageSourceType", PeltedorImageLayer.ImageSourceType.entries.toTypedArray()),
               self.imageSource
           )
   }

   /**
    * Listed in element index order; the nullable wrappers mark which elements accept null, while
    * contentMode, borderRadius, isBg and imageSource must hold non-null values.
    */
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
       Sizing.serializer().nullable,
       Position.serializer().nullable,
       IntSerializer,
       StringSerializer.nullable,
       ColorWrapper.serializer().nullable,
       ListSerializer(ColorWrapper.serializer()).nullable,
       FloatSerializer,
       StringSerializer.nullable,
       BooleanSerializer,
       StringSerializer.nullable,
       EnumSerializer("com.fentavio.peltedor.data.PeltedorImageLayer.ImageSourceType", PeltedorImageLayer.ImageSourceType.entries.toTypedArray())
   )

   override fun deserialize(decoder: Decoder): PeltedorImageLayer {
       // Element n sets bit 1 shl n; input holding only content_mode and is_bg yields 4 or 256 =
       // 260, and the other locals keep their starting values.
       var bitMask1 = 0

       var sizing: Sizing? = null

       var position: Position? = null

       var contentMode: Int = 0

       var imageUrl: String? = null

       var bgColor: ColorWrapper? = null

       var gradientColors: List<ColorWrapper>? = null

       var borderRadius: Float = 0f

       var outlink: String? = null

       var isBg = false

       var altText: String? = null

       // Stays null until element 10 is read, in which case bit 1024 also stays clear.
       var imageSource: PeltedorImageLayer.ImageSourceType? = null

       decoder.decodeStructure(descriptor) {
           while (true) {
               // Indexes come from the format in input order, not declaration order; DECODE_DONE
               // ends the loop and any index outside 0 to 10 throws UnknownFieldException.
               val index = decodeElementIndex(descriptor)
               when (index) {
                   CompositeDecoder.DECODE_DONE -> break
                   0 -> {
                       // The current local is passed as the previous value, and a repeated key
                       // decodes again and replaces it.
                       sizing = decodeNullableSerializableElement(descriptor, 0, Sizing.serializer(), sizing)
                       bitMask1 = bitMask1 or 1
                   }
                   1 -> {
                       position = decodeNullableSerializableElement(descriptor, 1, Position.serializer(), position)
                       bitMask1 = bitMask1 or 2
                   }
                   2 -> {
                       contentMode = decodeIntElement(descriptor, 2)
                       bitMask1 = bitMask1 or 4
                   }
                   3 -> {
                       imageUrl = decodeNullableSerializableElement(descriptor, 3, StringSerializer, imageUrl)
                       bitMask1 = bitMask1 or 8
                   }
                   4 -> {
                       bgColor = decodeNullableSerializableElement(descriptor, 4, ColorWrapper.serializer(), bgColor)
                       bitMask1 = bitMask1 or 16
                   }
                   5 -> {
                       gradientColors = decodeNullableSerializableElement(descriptor, 5, ListSerializer(ColorWrapper.serializer()), gradientColors)
                       bitMask1 = bitMask1 or 32
                   }
                   6 -> {
                       borderRadius = decodeFloatElement(descriptor, 6)
                       bitMask1 = bitMask1 or 64
                   }
                   7 -> {
                       outlink = decodeNullableSerializableElement(descriptor, 7, StringSerializer, outlink)
                       bitMask1 = bitMask1 or 128
                   }
                   8 -> {
                       isBg = decodeBooleanElement(descriptor, 8)
                       bitMask1 = bitMask1 or 256
                   }
                   9 -> {
                       altText = decodeNullableSerializableElement(descriptor, 9, StringSerializer, altText)
                       bitMask1 = bitMask1 or 512
                   }
                   10 -> {
                       imageSource = decodeSerializableElement(descriptor, 10,
                           EnumSerializer("com.fentavio.peltedor.data.PeltedorImageLayer.ImageSourceType", PeltedorImageLayer.ImageSourceType.entries.toTypedArray()),
                           imageSource
                       )
                       bitMask1 = bitMask1 or 1024
                   }
                   else -> throw UnknownFieldException(index)
               }
           }
       }

       // Arguments follow descriptor order after the mask, so adding an element means updating the
       // descriptor, childSerializers, writeSelf, this loop and this call together.
       val _result = PeltedorImageLayer(
           bitMask1,
           sizing,
           position,
           contentMode,
           imageUrl,
           bgColor,
           gradientColors,
           borderRadius,
           outlink,
           isBg,
           altText,
           imageSource
       )

       return _result
   }

   override fun serialize(encoder: Encoder, value: PeltedorImageLayer) {
       encoder.encodeStructure(descriptor) {
           // descriptor is passed on as the element descriptor for every write inside writeSelf.
           writeSelf(value, this, descriptor)
       }
   }

   /**
    * Empty because this serializer handles PeltedorImageLayer with no type arguments.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
