/*
 * Serves as a single Function1 whose kind, fixed at construction, chooses the action. Kind 0
 * ignores its argument, records a close and finishes the activity, and kind 1 restores purchases.
 * Any other kind treats the argument as a Boolean: true hides the upgrade content and plans
 * container, and false shows them.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.view.View

class TriggeredUpgradeLambda(val activity: TriggeredPostFreeTrialUpgradeActivity, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            // Back pressed
            0 -> {
                activity.viewModel.setCloseClickedState(true)
                activity.finish()
            }

            // Restore purchase from the given source
            1 -> {
                // A non-String argument makes this cast throw ClassCastException.
                activity.viewModel.restorePurchase(p0 as String)
            }

            else -> {
                val isVisible = p0 as Boolean
                if (isVisible) {
                    activity.binding.upgradeContent.visibility = View.GONE
                    activity.binding.upgradePlansContainer.visibility = View.GONE
                } else {
                    activity.binding.upgradeContent.visibility = View.VISIBLE
                    activity.binding.upgradePlansContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}
