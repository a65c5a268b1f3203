package entitlements

import com.briroria.tappingsolution.screens.settings.PremiumButtonStates
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType

/**
 * The settings screen's premium button state for the user's premium entitlement (written from
 * SettingsActivity's call): a billing issue first, then a cancelled plan, a trial, and otherwise
 * the plan to manage.
 */
fun getPremiumButtonState(entitlement: EntitlementInfo): PremiumButtonStates = when {
    entitlement.billingIssueDetectedAt != null -> PremiumButtonStates.BILLING_ISSUE
    !entitlement.isActive -> PremiumButtonStates.FREE_TRIAL_ENDED
    !entitlement.willRenew -> PremiumButtonStates.CANCELLED
    entitlement.periodType == PeriodType.TRIAL -> PremiumButtonStates.FREE_TRIAL
    else -> PremiumButtonStates.MANAGE_SUBSCRIPTION
}
