/*
 * Builds fixed, hand-written preview records of subscription states, one for each of the ten
 * SubscriptionScenario constants. A caller picks a scenario, or walks the list from
 * getAllSubscriptionScenarios, and passes it to generateSubscriptionPreviewData. That method fills
 * a SubscriptionPreviewData using createMockDate for the dates and getNoticeTextResourceId for the
 * notice string. No mutable state is shared, and each call builds new objects, so calls may come
 * in any order.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.settings.PremiumButtonStates
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.util.Calendar
import java.util.Date

/**
 * Mock subscription data factory for preview scenarios.
 * This factory creates subscription preview data for visual testing
 * without requiring actual user data.
 */
object SubscriptionFactory {

    /**
     * Nullable fields mark cases that have no value: periodType is set only for the trial
     * scenarios, and expirationDate and noticeTextResourceId are null only for the two lifetime
     * scenarios.
     */
    data class SubscriptionPreviewData(
        val title: String,
        val subscriptionState: PremiumButtonStates,
        val periodType: PeriodType?,
        val store: Store,
        val startDate: Date,
        val expirationDate: Date?,
        val showReactivation: Boolean,
        val showManageActions: Boolean,
        val noticeTextResourceId: Int?
    )

    /**
     * Creates a mock date for testing purposes; [month] is 1-based.
     */
    private fun createMockDate(year: Int, month: Int, day: Int): Date {
        /**
         * Calendar.getInstance starts at the current moment in the default time zone and locale,
         * and set(year, month, day) leaves the hour, minute, second and millisecond fields
         * untouched, so the time of day follows the clock. Two calls with the same arguments can
         * therefore give Dates that are not equal.
         */
        val calendar = Calendar.getInstance()
        /**
         * Calendar months are zero-based, so the 1-based month is shifted down by one; for
         * example, (2024, 2, 1) becomes set(2024, 1, 1), which is 1 February 2024. The default
         * Calendar is lenient, so an out-of-range value such as month 13 rolls over into the next
         * year instead of failing.
         */
        calendar.set(year, month - 1, day)
        return calendar.time
    }

    /**
     * Get the appropriate text resource ID for subscription notices based on scenario.
     */
    private fun getNoticeTextResourceId(scenario: SubscriptionScenario): Int? {
        // This when has no else branch, so adding a SubscriptionScenario constant will not compile
        // until it gets a branch here and in generateSubscriptionPreviewData.
        return when (scenario) {
            // Both lifetime scenarios return null, so the data for them carries no notice whatever
            // their store is.
            SubscriptionScenario.LIFETIME_GOOGLE_PLAY -> null // No notice for lifetime
            SubscriptionScenario.LIFETIME_APP_STORE -> null // No notice for lifetime
            // For the other scenarios the string depends only on the store: all four Play Store
            // scenarios, trial or monthly and active or cancelled, share one string, and both App
            // Store scenarios share another.
            SubscriptionScenario.FREE_TRIAL_GOOGLE_PLAY_ACTIVE -> R.string.subscription_managed_google_play
            SubscriptionScenario.FREE_TRIAL_GOOGLE_PLAY_CANCELLED -> R.string.subscription_managed_google_play
            SubscriptionScenario.MONTHLY_GOOGLE_PLAY_ACTIVE -> R.string.subscription_managed_google_play
            SubscriptionScenario.MONTHLY_GOOGLE_PLAY_CANCELLED -> R.string.subscription_managed_google_play
            SubscriptionScenario.MONTHLY_APP_STORE_ACTIVE -> R.string.subscription_managed_app_store
            SubscriptionScenario.MONTHLY_STRIPE_ACTIVE -> R.string.subscription_managed_website
            SubscriptionScenario.MONTHLY_RC_BILLING_ACTIVE -> R.string.subscription_managed_rc_billing
            SubscriptionScenario.YEARLY_APP_STORE_ACTIVE -> R.string.subscription_managed_app_store
        }
    }

    /**
     * getAllSubscriptionScenarios returns these constants in this declaration order.
     */
    enum class SubscriptionScenario {
        FREE_TRIAL_GOOGLE_PLAY_ACTIVE,
        FREE_TRIAL_GOOGLE_PLAY_CANCELLED,
        MONTHLY_GOOGLE_PLAY_ACTIVE,
        MONTHLY_GOOGLE_PLAY_CANCELLED,
        MONTHLY_APP_STORE_ACTIVE,
        MONTHLY_STRIPE_ACTIVE,
        MONTHLY_RC_BILLING_ACTIVE,
        YEARLY_APP_STORE_ACTIVE,
        LIFETIME_GOOGLE_PLAY,
        LIFETIME_APP_STORE
    }

    /**
     * Gets subscription preview data for a given scenario.
     * Returns a data object that can be used to display subscription info in previews.
     */
    fun generateSubscriptionPreviewData(scenario: SubscriptionScenario): SubscriptionPreviewData = when (scenario) {
        // periodType TRIAL is the only field that sets this record apart from
        // MONTHLY_GOOGLE_PLAY_ACTIVE, where periodType is null.
        SubscriptionScenario.FREE_TRIAL_GOOGLE_PLAY_ACTIVE -> SubscriptionPreviewData(
            title = "Free Trial Monthly - Google Play (Active)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = PeriodType.TRIAL,
            store = Store.PLAY_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        // A cancelled scenario differs from its active counterpart only in its title and in
        // showReactivation being true; its dates and manage actions stay the same.
        SubscriptionScenario.FREE_TRIAL_GOOGLE_PLAY_CANCELLED -> SubscriptionPreviewData(
            title = "Free Trial Monthly - Google Play (Cancelled)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = PeriodType.TRIAL,
            store = Store.PLAY_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = true,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        // Every monthly record spans one calendar month, from 2024-01-01 to 2024-02-01.
        SubscriptionScenario.MONTHLY_GOOGLE_PLAY_ACTIVE -> SubscriptionPreviewData(
            title = "Monthly Premium - Google Play (Active)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = null,
            store = Store.PLAY_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        SubscriptionScenario.MONTHLY_GOOGLE_PLAY_CANCELLED -> SubscriptionPreviewData(
            title = "Monthly Premium - Google Play (Cancelled)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = null,
            store = Store.PLAY_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = true,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        SubscriptionScenario.MONTHLY_APP_STORE_ACTIVE -> SubscriptionPreviewData(
            title = "Monthly Premium - App Store (Active)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = null,
            store = Store.APP_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        // The Stripe store maps to the subscription_managed_website notice.
        SubscriptionScenario.MONTHLY_STRIPE_ACTIVE -> SubscriptionPreviewData(
            title = "Monthly Premium - Stripe (Active)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = null,
            store = Store.STRIPE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        SubscriptionScenario.MONTHLY_RC_BILLING_ACTIVE -> SubscriptionPreviewData(
            title = "Monthly Premium - RC Billing (Active)",
            subscriptionState = PremiumButtonStates.MONTHLY,
            periodType = null,
            store = Store.RC_BILLING,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2024, 2, 1),
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        // The yearly scenario is the only one that expires a full year after its start, on
        // 2025-01-01, and the only one that uses PremiumButtonStates.YEARLY.
        SubscriptionScenario.YEARLY_APP_STORE_ACTIVE -> SubscriptionPreviewData(
            title = "Yearly Premium - App Store (Active)",
            subscriptionState = PremiumButtonStates.YEARLY,
            periodType = null,
            store = Store.APP_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = createMockDate(2025, 1, 1),
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        // In both lifetime records expirationDate is null, yet showManageActions is still true.
        SubscriptionScenario.LIFETIME_GOOGLE_PLAY -> SubscriptionPreviewData(
            title = "Lifetime Premium - Google Play",
            subscriptionState = PremiumButtonStates.LIFETIME,
            periodType = null,
            store = Store.PLAY_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = null,
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )

        // All ten branches pass the same start date, so only title, state, store, expiry and flags
        // set the scenarios apart.
        SubscriptionScenario.LIFETIME_APP_STORE -> SubscriptionPreviewData(
            title = "Lifetime Premium - App Store",
            subscriptionState = PremiumButtonStates.LIFETIME,
            periodType = null,
            store = Store.APP_STORE,
            startDate = createMockDate(2024, 1, 1),
            expirationDate = null,
            showReactivation = false,
            showManageActions = true,
            noticeTextResourceId = getNoticeTextResourceId(scenario)
        )
    }

    /**
     * Gets all available subscription scenarios.
     */
    fun getAllSubscriptionScenarios(): List<SubscriptionScenario> = SubscriptionScenario.entries
}
