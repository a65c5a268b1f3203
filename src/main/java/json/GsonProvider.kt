package json

import com.google.gson.Gson
import serialization.CacheSerializer

/** Hands out the app's one shared Gson (CacheSerializer.gson). */
object GsonProvider {
    @JvmStatic
    fun get(): Gson = CacheSerializer.gson

    @JvmStatic
    fun gson(): Gson = CacheSerializer.gson
}
