package app.prefs2

import android.content.SharedPreferences

/**
 * Holds the app's [SharedPreferences]; [kind] does not change anything.
 */
class PreferencesHolder(val sharedPreferences: SharedPreferences, kind: Int)
