package app.intents

import android.content.Intent
import intents.getSerializableExtraCompat
import java.io.Serializable

/** Intent helpers the screens call statically (written from their callers). */
object IntentUtils {
    /** The Serializable extra [key] as [clazz], on every API level (intents.getSerializableExtraCompat). */
    @JvmStatic
    fun <T : Serializable> getSerializableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getSerializableExtraCompat(key, clazz)
}
