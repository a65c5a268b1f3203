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

    /** The same name as a property (edit profile's dialogs read it so). */
    val displayName: String get() = displayName()

    /** The account type as email setup carries it (its intent's "TYPE" extra). */
    val value: String get() = enumValue.toString()

    fun value(): String = value

    companion object {
        /** Edit profile's names for the two entries. */
        val Facebook get() = FACEBOOK
        val Google get() = GOOGLE
    }
}
