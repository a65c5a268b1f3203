package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.UserPreferenceManager

/**
 * Holds the preference manager for callers and defines no operations of its own.
 */
class UserPreferenceUseCase(
    val userPreferenceManager: UserPreferenceManager
)
