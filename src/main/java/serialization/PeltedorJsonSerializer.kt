package serialization

import android.graphics.Color
import com.fentavio.peltedor.data.ColorWrapper
import com.fentavio.peltedor.data.Rule
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import com.fentavio.peltedor.config.styling.b_2 as TextBackgroundType
import com.fentavio.peltedor.data.b_2 as AnimatedBy
import com.fentavio.peltedor.data.c_2 as AnimationDirection
import com.fentavio.peltedor.data.e_2 as CTAType
import com.fentavio.peltedor.data.r_2 as RuleType
import com.fentavio.peltedor.data.s_2 as PinIcon
import com.fentavio.peltedor.data.t as Position
import com.fentavio.peltedor.data.v_2 as Sizing
import com.fentavio.peltedor.data.w_2 as TextAlignment
import com.fentavio.peltedor.data.x_2 as VerticalPosition

/**
 * The one serializer of the stories widget's data model; type picks the class it reads and writes
 * (the number each class passes). Enums go by their wire string, colours as "#RRGGBB" or
 * "#AARRGGBB", the rest as JSON objects.
 */
class PeltedorJsonSerializer(val type: Int) : KSerializer<Any?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("serialization.PeltedorJsonSerializer.$type", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Any? {
        val element = (decoder as? JsonDecoder)?.decodeJsonElement() ?: JsonPrimitive(decoder.decodeString())
        return decode(element)
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        val element = encode(value)
        if (encoder is JsonEncoder) encoder.encodeJsonElement(element) else encoder.encodeString(element.toString())
    }

    /** Reads one value of this serializer's type from its JSON. */
    fun decode(element: JsonElement): Any? = when (type) {
        0 -> TextBackgroundType.values().byWire(element) { it.a }
        1 -> AnimatedBy.values().byWire(element) { it.a }
        2 -> AnimationDirection.values().byWire(element) { it.a }
        4 -> CTAType.values().byWire(element) { it.a }
        5 -> ColorWrapper(parseColor(element.jsonPrimitive.content))
        12 -> Rule().apply {
            val json = element.jsonObject
            type = RuleType.values().byWire(json["type"]!!) { it.a }
            payload = json["payload"]!!.jsonPrimitive.int
        }
        13 -> RuleType.values().byWire(element) { it.a }
        15 -> PinIcon.values().byWire(element) { it.a }
        16 -> Position.values().byWire(element) { it.a }
        18 -> Sizing.values().byWire(element) { it.a }
        19 -> TextAlignment.values().byWire(element) { it.a }
        21 -> VerticalPosition.values().byWire(element) { it.a }
        else -> throw SerializationException("PeltedorJsonSerializer($type) reads no JSON")
    }

    /** The JSON of one value of this serializer's type. */
    fun encode(value: Any?): JsonElement = when (value) {
        null -> kotlinx.serialization.json.JsonNull
        is TextBackgroundType -> JsonPrimitive(value.a)
        is AnimatedBy -> JsonPrimitive(value.a)
        is AnimationDirection -> JsonPrimitive(value.a)
        is CTAType -> JsonPrimitive(value.a)
        is RuleType -> JsonPrimitive(value.a)
        is PinIcon -> JsonPrimitive(value.a)
        is Position -> JsonPrimitive(value.a)
        is Sizing -> JsonPrimitive(value.a)
        is TextAlignment -> JsonPrimitive(value.a)
        is VerticalPosition -> JsonPrimitive(value.a)
        is ColorWrapper -> JsonPrimitive(String.format("#%08X", value.color))
        is Rule -> buildJsonObject {
            put("type", value.type.a)
            put("payload", value.payload)
        }
        else -> throw SerializationException("PeltedorJsonSerializer($type) writes no ${value.javaClass.simpleName}")
    }

    private fun <E> Array<E>.byWire(element: JsonElement, wire: (E) -> String): E {
        val name = element.jsonPrimitive.content
        return firstOrNull { wire(it) == name } ?: throw SerializationException("Unknown value $name for PeltedorJsonSerializer($type)")
    }

    private fun parseColor(text: String): Int = try {
        Color.parseColor(if (text.startsWith("#")) text else "#$text")
    } catch (e: IllegalArgumentException) {
        throw SerializationException("Unknown color $text")
    }
}
