package app.pricing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Period
import pricing.getPeriodDays
import java.text.NumberFormat
import java.util.Currency

/** Price and trial figures the paywalls read from RevenueCat packages and customer info. */
object PriceUtils {

    /** The free phase of the package's default subscription option, or null (no trial). */
    fun getFreeTrialPeriod(pkg: Package): Period? = pkg.product.defaultOption?.freePhase?.billingPeriod

    fun getFreeTrialPeriodInDays(pkg: Package?): Int? = pkg?.let { getFreeTrialPeriod(it) }?.getPeriodDays()

    fun getFreeTrialLength(pkg: Package?): Int? = getFreeTrialPeriodInDays(pkg)

    /** Percent saved by the annual package against twelve months of the monthly one; 0.0 without both. */
    fun getAnnualDiscount(offering: Offering): Double {
        val annual = offering.annual?.product?.price?.amountMicros ?: return 0.0
        val monthly = offering.monthly?.product?.price?.amountMicros ?: return 0.0
        if (monthly <= 0) return 0.0
        return ((1.0 - annual.toDouble() / (monthly * 12.0)) * 100.0).coerceAtLeast(0.0)
    }

    /** Percent off the lifetime package, as the offering's metadata "lifetime_discount" gives it; 0.0 without. */
    fun getLifetimeDiscount(offering: Offering): Double =
        (offering.metadata["lifetime_discount"] as? Number)?.toDouble() ?: 0.0

    /** The package's price before the given percent off, in its currency (the struck-through price). */
    fun formatDiscountedPrice(pkg: Package, discount: Double): String {
        val price = pkg.product.price
        val full = price.amountMicros / 1_000_000.0 / (1.0 - discount / 100.0)
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(price.currencyCode)
        return format.format(full)
    }

    /** Whether the customer has bought anything before (a trial or a subscription). */
    fun isEligible(customerInfo: CustomerInfo?): Boolean =
        customerInfo != null && customerInfo.allPurchasedProductIds.isNotEmpty()

    /** A customer with no purchase yet may start a free trial. */
    fun isTrialEligible(customerInfo: CustomerInfo): Boolean = !isEligible(customerInfo)
}
