package com.briroria.tappingsolution.network

import androidx.core.content.edit
import com.briroria.tappingsolution.managers.UserPreferenceManager

/**
 * Wraps the manager; the older UserManager keeps the session token through it (key "token", as
 * UserManager2 stores it).
 */
class UserPreferenceHolder(val userPreferenceManager: UserPreferenceManager) {
    fun loadToken(): String? = userPreferenceManager.getUserToken()

    fun saveToken(token: String?) = userPreferenceManager.sharedPreferences.edit { putString("token", token) }

    fun clearToken() = userPreferenceManager.sharedPreferences.edit { remove("token") }
}
