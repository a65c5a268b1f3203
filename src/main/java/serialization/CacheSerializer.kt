package serialization

import com.google.gson.Gson

/**
 * The one Gson the app shares: Retrofit's converter, the cached user and general info in the
 * preferences and the Room converters all read and write with it.
 */
object CacheSerializer {
    @JvmStatic
    val gson: Gson = Gson()

    /** The same Gson, under the name some callers use. */
    @JvmStatic
    val instance: Gson
        get() = gson
}
