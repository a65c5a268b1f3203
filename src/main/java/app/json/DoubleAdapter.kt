/*
 * Gson adapter for nullable doubles that reads numbers, booleans as 1.0 or 0.0, and numeric
 * strings.
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleAdapter : TypeAdapter<Double?>() {

    override fun write(out: JsonWriter, value: Double?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value)
    }

    override fun read(`in`: JsonReader): Double? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            JsonToken.BOOLEAN -> if (`in`.nextBoolean()) 1.0 else 0.0
            JsonToken.NUMBER -> `in`.nextDouble()
            // The string is trimmed of spaces and control characters first; text that is blank
            // after trimming gives 0.0, and non-numeric text makes parseDouble throw
            // NumberFormatException.
            JsonToken.STRING -> `in`.nextString()
                .trim { it <= ' ' }
                .run { if (this.isNotEmpty()) java.lang.Double.parseDouble(this) else 0.0 }
            else ->
                throw IllegalStateException("Expected Double but was $token")
        }
    }
}
