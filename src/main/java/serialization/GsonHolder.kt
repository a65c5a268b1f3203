package serialization

import com.google.gson.Gson

/** The app's one shared Gson (CacheSerializer.gson), as the older API client takes it. */
object GsonHolder {
    @JvmStatic
    fun getGson(): Gson = CacheSerializer.gson
}
