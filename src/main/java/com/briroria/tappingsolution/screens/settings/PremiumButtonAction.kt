/*
 * Turns a tap on the settings premium button into an action. The action depends on the network
 * flag and button state given to the constructor. Both values are fixed when the object is built,
 * so setupPremiumButton builds a new instance every time it redraws the button. When online, the
 * subscription-related states open ManageSubscriptionsActivity. The upgrade state asks the view
 * model about free-trial eligibility, and SettingsActionHandler receives the answer.
 */
package com.briroria.tappingsolution.screens.settings

import android.content.Intent
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.utils.AppUtils
import app.analytics.PopupSourceStore
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity

class PremiumButtonAction(
        private val isNetWorkAvailable: Boolean,
        private val premiumState: PremiumButtonStates,
        private val context: SettingsActivity
    ) : () -> Unit {
        override fun invoke() {
            if (isNetWorkAvailable) {
                when (premiumState) {
                    PremiumButtonStates.MANAGE_PAYMENT,
                    PremiumButtonStates.CANCELLED,
                    PremiumButtonStates.MANAGE_SUBSCRIPTION,
                    PremiumButtonStates.BILLING_ISSUE,
                    -> {
                        val intent = Intent(context, ManageSubscriptionsActivity::class.java)
                        context.startActivity(intent)
                    }
                    PremiumButtonStates.UPGRADE_TO_PREMIUM -> {
                        // This is set before the eligibility request, so it is already in place by
                        // the time the handler opens an upgrade screen.
                        PopupSourceStore.popupSource = PopupSource.FROM_UPGRADE_BUTTON
                        context.viewModel.isFreeTrialEligible(SettingsActionHandler(context))
                    }
                    PremiumButtonStates.FREE_TRIAL_ENDED -> {}
                    else -> {}
                }
            } else {
                // When offline, every state shows this toast, including states that do nothing
                // when online.
                AppUtils.showToastOnMainThread(context, context.getString(R.string.restore_internet))
            }
        }
    }
