package com.briroria.tappingsolution.network

/** The stored session token, as the older UserManager reaches it (UserPreferenceHolder). */
typealias TokenProvider = UserPreferenceHolder
