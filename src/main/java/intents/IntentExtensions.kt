package intents

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** The Serializable extra of the given class, read with the typed call where the platform has it. */
fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(key, clazz) else clazz.cast(getSerializableExtra(key))
