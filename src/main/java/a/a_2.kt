package a

import android.content.Intent
import intents.getSerializableExtraCompat
import java.io.Serializable

/** The shrinker's name for the AndroidX compat helpers the screens call statically. */
object a_2 {
    /** IntentCompat.getSerializableExtra: the extra under [key] if it is a [clazz], else null. */
    @JvmStatic
    fun <T : Serializable> X(intent: Intent, key: String, clazz: Class<T>): T? = intent.getSerializableExtraCompat(key, clazz)
}
