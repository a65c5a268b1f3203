package extensions

import android.content.Intent

/** The extra [key] when it holds a [clazz] (a Parcelable or Serializable model), else null. */
fun <T> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    @Suppress("DEPRECATION")
    val value = extras?.get(key)
    return if (clazz.isInstance(value)) clazz.cast(value) else null
}
