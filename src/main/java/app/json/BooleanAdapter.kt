/*
 * Gson adapter that writes booleans as 1 or 0 and reads them back from booleans, numbers, strings
 * or null.
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanAdapter : TypeAdapter<Boolean?>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // true becomes 1 and false becomes 0, so the output is a JSON number rather than a JSON
        // boolean.
        out.value(if (value) 1L else 0L)
    }

    override fun read(`in`: JsonReader): Boolean? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            // parseBoolean accepts only "true" in any letter case; "1" or "yes" read as false.
            JsonToken.STRING -> java.lang.Boolean.parseBoolean(`in`.nextString())
            // Only exactly 1 gives true, so 0 or 2 give false, and a number such as 1.5 makes
            // nextInt throw.
            JsonToken.NUMBER -> `in`.nextInt() == 1
            else -> throw IllegalStateException("Expected BOOLEAN or NUMBER but was $token")
        }
    }



}
