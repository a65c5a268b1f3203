/*
 * Wraps one private SharedPreferences file named by the constructor key, which is opened lazily on
 * first use and shared by subclasses through read and write.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

open class PrefsStore(context: Context, statusKey: String) {
    @JvmField
    val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(statusKey, Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences {
        return prefs.value
    }

    fun read(key: String): Any? {
        return getPrefs().all[key]
    }

    /**
     * Only String, Long, Int, Boolean and Float are stored. A null or any other type applies an
     * empty edit, which leaves the old value in place.
     */
    fun write(value: Any?, key: String) {
        val prefs = getPrefs()
        prefs.edit {
            when (value) {
                is String -> putString(key, value)
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
            }
        }
    }
}
