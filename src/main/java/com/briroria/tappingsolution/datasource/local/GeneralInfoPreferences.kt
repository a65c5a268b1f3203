/*
 * Keeps one GeneralInfo in SharedPreferences as JSON under the key "GENERAL_INFO", wrapped in a
 * Cacheable. Saving wraps the value and serializes it. Reading parses the wrapper, then unwraps it
 * with getCachedForOrNull, so getGeneralInfo gives null when nothing is stored, parsing fails or
 * that helper returns null.
 */
package com.briroria.tappingsolution.datasource.local

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.briroria.tappingsolution.models.Cacheable
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.getCachedForOrNull
import com.google.gson.reflect.TypeToken
import json.GsonProvider

class GeneralInfoPreferences(
    val sharedPreferences: SharedPreferences
) {

    companion object

    fun getGeneralInfo(): GeneralInfo? {
        val cached = getGeneralInfoCacheable().getCachedForOrNull()
        return cached
    }

    fun getGeneralInfoCacheable(): Cacheable<GeneralInfo>? {
        val jsonString = sharedPreferences.getString("GENERAL_INFO", null)
        return jsonString?.let {
            try {
                val type = object : TypeToken<Cacheable<GeneralInfo>>() {}.type
                // Corrupt or incompatible JSON throws here; the catch logs it and returns null
                // instead of crashing.
                GsonProvider.get().fromJson(jsonString, type)
            } catch (e: Exception) {
                Log.e("GeneralInfoPreferences", "Error getting GeneralInfo", e)
                null
            }
        }
    }

    fun saveGeneralInfo(generalInfo: GeneralInfo) {
        val cacheable = Cacheable(generalInfo)
        saveCacheable(cacheable)
    }

    /**
     * Accepts any Cacheable, but readers parse this key as Cacheable<GeneralInfo>. A null argument
     * is stored as the text "null".
     */
    fun saveCacheable(cacheable: Cacheable<*>?) {
        try {
            val jsonString: String = GsonProvider.get().toJson(cacheable)
            // Without commit = true this applies asynchronously: later reads see the new value at
            // once, but the disk write may still be pending.
            sharedPreferences.edit {
                putString("GENERAL_INFO", jsonString)
            }
        } catch (e: Exception) {
            Log.e("GeneralInfoPreferences", "Error saving GeneralInfo", e)
        }
    }
}
