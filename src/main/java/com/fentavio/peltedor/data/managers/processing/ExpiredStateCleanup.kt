/*
 * Deletes stored states whose value is a Long timestamp no later than now and whose key contains
 * "ttl", then applies an empty edit on the backing preferences.
 */
package com.fentavio.peltedor.data.managers.processing

import androidx.core.content.edit
import app.peltedor.processing.PeltedorDataProcessor

internal class ExpiredStateCleanup(private val manager: PeltedorDataProcessor) {
    suspend operator fun invoke() {
        val store = manager.userSettingsStore.value
        val entries = store.getAllStates()
        // expired entries whose key carries a ttl
        val ttlEntries = entries.filter {
            val value = it.value
            // Example: a "promo_ttl" key holding 1000 is removed when now is 2000, but a String
            // value or a key without "ttl" is kept.
            value is Long && value <= System.currentTimeMillis() && it.key.contains("ttl")
        }
        ttlEntries.forEach {
            val key = it.key
            store.remove(key)
        }
        store.sharedPreferences.edit { apply() }
    }
}
