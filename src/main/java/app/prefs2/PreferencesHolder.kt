package app.prefs2

import android.content.SharedPreferences

/**
 * Holds the app's [SharedPreferences]; [kind] does not change anything.
 */
class PreferencesHolder(val sharedPreferences: SharedPreferences, kind: Int) {
    /** Written from AudiobookManager: whether the flag [key] is set (unset reads false). */
    fun checkBooleanKeyFlow(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    /** Written from AudiobookManager: sets the flag [key]. */
    fun triggerBooleanKeyFlow(key: String) = sharedPreferences.edit().putBoolean(key, true).apply()

    /** Written from AudiobookManager: clears the flag [key]. */
    fun onClearExpiration(key: String) = sharedPreferences.edit().remove(key).apply()
}
