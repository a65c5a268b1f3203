package com.briroria.tappingsolution.enums.onboarding

/**
 * A social sign-in linked to the account; enumValue is what the backend's
 * delete-social-account call takes.
 */
enum class SocialAccountTypeEnum(val enumValue: Int) {
    GOOGLE(1),
    FACEBOOK(2);

    /** The provider's name as the user sees it. */
    fun displayName(): String = name.lowercase().replaceFirstChar { it.uppercase() }
}
