package extensions

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** A Serializable extra of the given class, or null when absent or of another type (any API level). */
@Suppress("DEPRECATION")
fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getSerializableExtra(key, clazz)
    else getSerializableExtra(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
