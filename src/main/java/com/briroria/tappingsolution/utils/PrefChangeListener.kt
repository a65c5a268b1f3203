/*
 * Forwards changes of one SharedPreferences key into a coroutine channel, reading the new value
 * from preferences with a getter picked by kind and offering it with trySend, whose result is
 * ignored.
 */
package com.briroria.tappingsolution.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel as l_2
import kotlinx.coroutines.channels.ProducerScope as m

/**
 * SharedPreferences change listener that watches a single key and sends the new
 * value to [channel]. [kind] selects the value type: 0 is String, 1 is Boolean,
 * any other value is Int.
 */
class PrefChangeListener(
    val key: String,
    val channel: m<*>,
    val preferences: SharedPreferences,
    val defaultValue: Any?,
    val kind: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // Changes to any other key are ignored; kind 2 and, say, kind 7 both read an Int.
        when (kind) {
            1 -> {
                if (changedKey == key) {
                    // A defaultValue that is not a Boolean falls back to false.
                    val value = preferences.getBoolean(key, defaultValue as? Boolean ?: false)
                    (channel as l_2<Boolean>).trySend(value)
                }
            }
            2 -> {
                if (changedKey == key) {
                    val value = preferences.getInt(key, defaultValue as? Int ?: -1)
                    (channel as l_2<Int>).trySend(value)
                }
            }
            0 -> {
                if (changedKey == key) {
                    // If the key is absent and defaultValue is null or not a String, getString
                    // returns null and this cast throws.
                    val value = preferences.getString(key, defaultValue as? String) as String
                    (channel as l_2<String>).trySend(value)
                }
            }
            else -> {
                if (changedKey == key) {
                    // When the key is missing and defaultValue is not an Int, this reads -1.
                    val raw = preferences.getInt(key, defaultValue as? Int ?: -1)
                    (channel as l_2<Int>).trySend(raw)
                }
            }
        }
    }
}
