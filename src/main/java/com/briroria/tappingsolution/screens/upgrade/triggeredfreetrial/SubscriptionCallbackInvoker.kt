package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import com.briroria.tappingsolution.models.pricing.SubscriptionData

/**
 * Lambda wrapper carrying a captured [subscription]. When invoked, forwards to the
 * callback with the captured subscription.
 */
class SubscriptionCallbackInvoker(
    private val callback: (SubscriptionData) -> Unit,
    private val subscription: SubscriptionData,
    private val index: Int
) : (SubscriptionData) -> Unit {
    /** Ignores the parameter and fires the callback with the captured subscription. */
    override fun invoke(googlePlayPurchase: SubscriptionData) {
        // Both indices forward the captured subscription, and the passed argument is never used.
        when (index) {
            0 -> callback(subscription)
            else -> callback(subscription)
        }
    }
}
