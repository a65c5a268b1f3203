package compat

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import java.io.Serializable

/**
 * Typed intent extras (written from FinishedTutorialActivity, which reads the completed series that
 * SeriesStateCollector puts as a Serializable): androidx's IntentCompat, for a Parcelable or a
 * Serializable class.
 */
object IntentExtras {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getParcelableExtra(intent: Intent, name: String, cls: Class<T>): T? = when {
        Parcelable::class.java.isAssignableFrom(cls) -> IntentCompat.getParcelableExtra(intent, name, cls as Class<Parcelable>) as T?
        else -> IntentCompat.getSerializableExtra(intent, name, cls as Class<Serializable>) as T?
    }
}
