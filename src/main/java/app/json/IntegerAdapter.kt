/*
 * Gson adapter for nullable ints that accepts numbers, booleans as 1 or 0, and strings holding
 * either integers or decimals.
 */
package app.json

import com.google.common.primitives.Doubles
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerAdapter : TypeAdapter<Int?>() {

    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value)
    }

    override fun read(`in`: JsonReader): Int? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            JsonToken.BOOLEAN -> if (`in`.nextBoolean()) 1 else 0
            // nextInt throws for a number such as 2.5 that has no exact int value, unlike the
            // string branch below, which truncates.
            JsonToken.NUMBER -> `in`.nextInt()
            JsonToken.STRING -> `in`.nextString()
                .trim { it <= ' ' }
                .run {
                    // Decimal text is truncated to an int, anything else is parsed as an int
                    if (Doubles.tryParse(this) == null) {
                        // Text that is blank after trimming gives 0, while non-numeric text such
                        // as "abc" reaches toInt and throws NumberFormatException.
                        if (isNotEmpty()) toInt() else 0
                    } else {
                        // Decimal text is cut toward zero, so "-2.7" gives -2, and values beyond
                        // the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
                        toDouble().toInt()
                    }
                }
            else -> throw IllegalStateException("Expected Integer but was $token")
        }
    }
}
