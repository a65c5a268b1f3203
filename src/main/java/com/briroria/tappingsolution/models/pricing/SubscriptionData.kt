package com.briroria.tappingsolution.models.pricing

/**
 * Interface defining the contract for subscription pricing data.
 */
interface SubscriptionData {
    val formattedPrice: String
    val freeTrialPeriod: FreeTrialPeriod?
    val isAnnual: Boolean
    val isMonthly: Boolean
    val isLifetime: Boolean
    val trialPeriodInDays: Int?
    val discountedAnnualPrice: String?
    val discountedLifetimePrice: String?
    val annualDiscountPercentage: Double
    val lifetimeDiscountPercentage: Double
}

/**
 * Discounted price for annual or lifetime plans, null for any other plan.
 */
fun SubscriptionData.discountedPrice(): String? = when {
    // Annual is checked first, so a type flagged both annual and lifetime yields the annual price.
    isAnnual -> discountedAnnualPrice
    isLifetime -> discountedLifetimePrice
    else -> null
}

/**
 * True when an annual or lifetime plan carries a positive discount.
 */
fun SubscriptionData.hasDiscount(): Boolean =
    if (isAnnual) {
        // A zero or negative percentage counts as no discount.
        annualDiscountPercentage > 0.0
    } else {
        // A plan that is neither annual nor lifetime never counts as discounted.
        isLifetime && lifetimeDiscountPercentage > 0.0
    }
