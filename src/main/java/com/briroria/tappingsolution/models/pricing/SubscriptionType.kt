package com.briroria.tappingsolution.models.pricing

import app.pricing.PriceUtils
import com.briroria.tappingsolution.models.pricing.mapper.toDomain
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package

/**
 * Sealed class representing different subscription tiers and their associated pricing data.
 *
 * Each variant wraps a RevenueCat [Offering] and reads its pricing from the package of its tier.
 */
sealed class SubscriptionType(
    private val _offering: Offering,
    val subscriptionPackage: Package?,
) : SubscriptionData {
    // Non-breaking, figure and narrow no-break spaces are replaced with regular spaces
    override val formattedPrice: String
        get() = subscriptionPackage?.product?.price?.formatted?.replace(Regex("[\\u00A0\\u2007\\u202F]"), " ") ?: ""

    /**
     * Null when the offering lacks this tier's package.
     */
    override val freeTrialPeriod: FreeTrialPeriod?
        get() = subscriptionPackage?.let { PriceUtils.getFreeTrialPeriod(it) }?.toDomain()

    override val trialPeriodInDays: Int?
        get() = PriceUtils.getFreeTrialPeriodInDays(subscriptionPackage)

    /**
     * Only Annual has a discount. Other tiers report 0.0, so hasDiscount() stays false for them.
     */
    override val annualDiscountPercentage: Double
        get() = if (this is Annual) PriceUtils.getAnnualDiscount(_offering) else 0.0

    override val discountedAnnualPrice: String?
        get() = if (this is Annual) {
            // For Annual this is the same package as subscriptionPackage. The result is null when
            // the offering has no annual package.
            _offering.annual?.let {
                PriceUtils.formatDiscountedPrice(it, PriceUtils.getAnnualDiscount(_offering))
            }
        } else {
            null
        }

    override val discountedLifetimePrice: String?
        get() = if (this is Lifetime) {
            // Null when the offering has no lifetime package. The percentage is read from the
            // whole offering.
            _offering.lifetime?.let {
                PriceUtils.formatDiscountedPrice(it, PriceUtils.getLifetimeDiscount(_offering))
            }
        } else {
            null
        }

    override val lifetimeDiscountPercentage: Double
        get() = if (this is Lifetime) PriceUtils.getLifetimeDiscount(_offering) else 0.0

    /**
     * These flags follow the concrete subclass, so exactly one of isAnnual, isMonthly and
     * isLifetime is true.
     */
    override val isAnnual: Boolean
        get() = this is Annual

    override val isLifetime: Boolean
        get() = this is Lifetime

    override val isMonthly: Boolean
        get() = this is Monthly

    /**
     * Monthly subscription tier.
     *
     * @property offering RevenueCat offering providing the monthly package
     */
    data class Monthly(
        val offering: Offering,
    ) : SubscriptionType(offering, offering.monthly)

    /**
     * Annual subscription tier.
     *
     * @property offering RevenueCat offering providing the annual package
     */
    data class Annual(
        val offering: Offering,
    ) : SubscriptionType(offering, offering.annual)

    /**
     * Lifetime subscription tier.
     *
     * @property offering RevenueCat offering providing the lifetime package
     */
    data class Lifetime(
        val offering: Offering,
    ) : SubscriptionType(offering, offering.lifetime)
}
