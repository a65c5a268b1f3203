/*
 * Routes clicks on the triggered upgrade screen to the activity's view model, with the integer
 * kind fixed at construction choosing the action. Kinds 0, 1 and 2 select the monthly, annual and
 * lifetime package, 3 starts a purchase, and any other value closes the screen.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

class TriggeredUpgradeClickListener(val activity: TriggeredPostFreeTrialUpgradeActivity, val kind: Int) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                activity.viewModel.selectPackage(
                    com.revenuecat.purchases.PackageType.MONTHLY
                )
            }

            1 -> {
                activity.viewModel.selectPackage(
                    com.revenuecat.purchases.PackageType.ANNUAL
                )
            }

            2 -> {
                activity.viewModel.selectPackage(
                    com.revenuecat.purchases.PackageType.LIFETIME
                )
            }

            3 -> {
                activity.viewModel.setUpgradeClickedState(true)
                activity.viewModel.makePurchase(activity)
            }

            else -> {
                // The close state, the cleared upgrade flag and the dismissal tracking are all set
                // before finish().
                activity.viewModel.setCloseClickedState(true)
                activity.viewModel.setUpgradeClickedState(false)
                activity.viewModel.trackScreenDismissed()
                activity.finish()
            }
        }
    }
}
