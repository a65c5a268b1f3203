package extensions

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** The serializable extra [key] as [clazz], or null (Intent.getSerializableExtra with its class on API 33 and later). */
fun <T : Serializable> Intent.getSerializableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(key, clazz)
    else @Suppress("DEPRECATION") clazz.cast(getSerializableExtra(key))
