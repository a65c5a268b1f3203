package jsonsupport

import com.google.gson.Gson
import serialization.CacheSerializer

/** The app's one shared Gson (CacheSerializer.gson), as the Java converters take it. */
object GsonHolder {
    val gson: Gson
        get() = CacheSerializer.gson
}
