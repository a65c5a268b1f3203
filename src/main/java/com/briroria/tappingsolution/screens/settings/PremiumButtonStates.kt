package com.briroria.tappingsolution.screens.settings

/**
 * What the settings screen's premium button and the subscription screen show for the account
 * (SettingsActivity, PremiumButtonAction, SubscriptionScreen, the subscription previews): the
 * upgrade offer, the plan held, or the action the account needs. Only the constants are used.
 */
enum class PremiumButtonStates {
    UPGRADE_TO_PREMIUM,
    YOU_ARE_PREMIUM,
    FREE_TRIAL,
    MONTHLY_PREMIUM,
    YEARLY_PREMIUM,
    LIFETIME_PREMIUM,
    MONTHLY,
    YEARLY,
    LIFETIME,
    FREE_TRIAL_ENDED,
    CANCELLED,
    BILLING_ISSUE,
    MANAGE_PAYMENT,
    MANAGE_SUBSCRIPTION,
}
