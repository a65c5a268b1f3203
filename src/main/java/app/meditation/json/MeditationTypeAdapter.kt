/*
 * Reads meditation JSON by checking which id keys an object carries and parsing it into the
 * matching model class, while writing always goes through Gson's delegate adapter. When no
 * ApiConstants is supplied, reading also falls back to that delegate. Otherwise read first parses
 * the whole value into a JsonElement tree, turns an empty document into JSON null, and passes the
 * tree to performDeepDeserialization. The delegate is looked up once and then reused for reads and
 * writes.
 */
package app.meditation.json

import serialization.CacheSerializer
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.ApiConstants
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import cache.LruCache
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Type

class MeditationTypeAdapter(
    private val network: ApiConstants?,
    private val gson: Gson,
    private val typeToken: TypeToken<Any?>,
    private val factory: TypeAdapterFactory,
    private val nullSafe: Boolean,
) : LayerPresenter() {
    /**
     * Filled on first use by delegate(); it is volatile so a value stored by one thread is visible
     * to other threads.
     */
    @Volatile
    private var delegateAdapter: TypeAdapter<Any?>? = null
    private val deserializationContext = LruCache<Any, Any>(12)

    override fun read(reader: JsonReader): Any? {
        // Without a deserializer, reading is left to the delegate adapter
        if (network == null) {
            return delegate().read(reader)
        }
        // Stays true only until peek returns, so an EOFException from peek means the input had no
        // content, while an EOFException after it means the value was cut short.
        var isEmpty = true
        val elem: JsonElement = try {
            reader.peek()
            isEmpty = false
            TypeAdapters.JSON_ELEMENT.read(reader)
        } catch (e: EOFException) {
            // An empty document reads as JSON null
            if (!isEmpty) {
                throw JsonSyntaxException(e)
            }
            JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
        // With nullSafe set, a JSON null becomes a Kotlin null; without it, the null element goes
        // on to deserialization.
        if (if (nullSafe) elem is JsonNull else false) {
            return null
        }
        return performDeepDeserialization(typeToken.type, elem, deserializationContext)
    }

    /**
     * Needs a JSON object and picks the target class by which keys it has, checked in a fixed
     * order: session_id, series_id, subcategory_id, challenge_id, daily_reflection_id. The first
     * match wins, so an object with both series_id and challenge_id becomes a Series. One with
     * both subcategory_id and session_id becomes a Session, because hasSubCategoryId requires
     * session_id to be absent. With none of these keys the result is null.
     */
    private fun performDeepDeserialization(type: Type?, json: JsonElement?, context: LruCache<Any, Any>): Any? {
        val gson = CacheSerializer.gson
        val json = json!!.asJsonObject

        // Check if the JSON contains a sessionId and series id
        val hasSessionId = !(!json.has("session_id"))
        val hasSeriesId = !(!json.has("series_id"))
        val hasChallengeId = !(!json.has("challenge_id"))
        val hasSubCategoryId =
            json.has("subcategory_id") && !json.has("session_id")
        val hasDailyReflectionId = !(!json.has("daily_reflection_id"))
        // Decide which class to deserialize into based on which id keys are present
        val instance: Meditation? = if (hasSessionId && !hasSubCategoryId) {
            gson.fromJson<Session>(json, Session::class.java)
        } else if (hasSeriesId) {
            gson.fromJson<Series>(json, Series::class.java)
        } else if (hasSubCategoryId) {
            gson.fromJson<TappingSubCategory>(json, TappingSubCategory::class.java)
        } else if (hasChallengeId) {
            gson.fromJson<Challenge>(json, Challenge::class.java)
        } else if (hasDailyReflectionId) {
            gson.fromJson<DailyInspiration>(json, DailyInspiration::class.java)
        } else {
            null
        }
        return instance
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Any?) {
        delegate().write(out, value)
    }

    /**
     * Asks Gson for the next adapter after factory for typeToken, which skips this adapter, and
     * stores the result for later calls.
     */
    override fun delegate(): TypeAdapter<Any?> {
        return delegateAdapter ?: run {
            val d = gson.getDelegateAdapter(factory, typeToken)
            delegateAdapter = d
            return@run d
        }
    }
}
