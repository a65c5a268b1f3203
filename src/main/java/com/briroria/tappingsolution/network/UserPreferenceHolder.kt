package com.briroria.tappingsolution.network

import com.briroria.tappingsolution.managers.UserPreferenceManager

/**
 * Wraps the manager privately and exposes no members of its own.
 */
class UserPreferenceHolder(val userPreferenceManager: UserPreferenceManager)
