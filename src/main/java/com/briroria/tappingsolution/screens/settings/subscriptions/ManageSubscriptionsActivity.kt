/*
 * Hosts subscription management in one Compose activity. onCreate enables edge-to-edge, checks for
 * customer info and starts loading cancellation reasons. It then builds a NavHost with routes for
 * managing, cancelling with an entitlement argument, checking upgrade eligibility with a feature
 * name, and finishing. One SubscriptionViewModel instance is passed to every screen. Choosing a
 * new plan opens another activity through a result launcher, and a RESULT_OK return opens the
 * upgrade success dialog via the view model's dialog provider.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils
import com.revenuecat.purchases.EntitlementInfo
import dagger.hilt.android.AndroidEntryPoint
import systembars.SystemBarsHelper as EdgeToEdgeHelper
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity as SelectSubscriptionActivity

/**
 * Hilt injection through the generated base class is what lets viewModels() produce the view model
 * scoped to this activity.
 */
@AndroidEntryPoint
class ManageSubscriptionsActivity : Hilt_ManageSubscriptionsActivity() {

    // Access subscription data and logic via a ViewModel
    private val viewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.enable(this)

        // If no customer subscription info is available, show an error and navigate back
        if (viewModel.iapManager.customerInfo == null) {
            // Showing the dialog does not stop onCreate. The reason fetch and setContent still
            // run, and the activity finishes only when the dialog listener fires.
            AppUtils.showErrorDialogWithListener(
                context = this,
                message = getString(R.string.error_fetching_subscription)
            ) { _, _ -> finish() }
        }
        // Runs on every onCreate, before the UI is set, with a callback that does nothing.
        viewModel.fetchCancellationReasons { }

        // Set up Compose UI for the activity
        setContent {
            // A local alias of viewModel, so every destination below receives the same instance.
            val SubscriptionViewModel = viewModel
            val dialogViewModelProvider = SubscriptionViewModel.dialogViewModelProvider
            val navHostController = rememberNavController()

            // Launcher to start activity and get a result (e.g., after upgrade)
            val launcher =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == RESULT_OK) {
                        // Any other result code, such as a cancelled selection, leaves the screen
                        // unchanged.
                        dialogViewModelProvider.openUpgradeSuccessDialog()

                    }
                }

            // The management screen is the start destination, so it is the bottom of the back
            // stack.
            NavHost(
                navController = navHostController,
                startDestination = SubscriptionsScreen.MANAGE_SUBSCRIPTIONS
            ) {
                // The upgrade callback replaces every literal {featureName} in the eligibility
                // route template with the title. For example, the title Journal yields a route
                // that the eligibility destination reads back as FEATURE_NAME = Journal.
                composable(
                    route = SubscriptionsScreen.MANAGE_SUBSCRIPTIONS
                ) {
                    // Entry point to manage current user subscription
                    ManageSubscriptionScreen(
                        viewModel = SubscriptionViewModel,
                        onNavigateToSelectSubscription = {
                            navigateToSelectSubScription(
                                launcher
                            )
                        },
                        onNavigateToUpgradeSubscription = { title ->
                            // Navigate to upgrade check with title as parameter
                            navHostController
                                .navigate(
                                    SubscriptionsScreen.ROUTE_CHECK_UPGRADE_ELIGIBILITY
                                        .replace("{featureName}", title)
                                )
                        },
                        onBack = { finish() }
                    )
                }
                // The entitlement travels as a route argument of the custom SubscriptionNavType
                // and is read back with getSubscriptions. A missing arguments bundle gives null,
                // which the cancel screen receives as is.
                composable(
                    route = SubscriptionsScreen.CANCEL_SUBSCRIPTION,
                    arguments =
                        listOf(
                            navArgument(SubscriptionsScreen.ENTITLEMENT_INFO) {
                                type = SubscriptionNavType()
                            }
                        )
                ) {
                    // Handle cancellation flow and optionally send reason to backend
                    val entitlementInfo =
                        it.arguments?.getSubscriptions<EntitlementInfo?>((SubscriptionsScreen.ENTITLEMENT_INFO))

                    // onAcceptCancellation ignores its second parameter and submits only the
                    // reason id. onStayWithTapping calls navigate without options, so it pushes
                    // another management entry rather than popping back.
                    CancelSubscriptionScreen(
                        viewModel = SubscriptionViewModel,
                        entitlementInfo = entitlementInfo,
                        onAcceptCancellation = { reasonId, _ ->
                            SubscriptionViewModel
                                .submitCancellationReason(
                                    cancellationId = reasonId
                                )
                        },
                        onStayWithTapping = { navHostController
                            .navigate(
                                SubscriptionsScreen.MANAGE_SUBSCRIPTIONS
                            )
                        },
                        onCannotCancelManage = { navigateToSelectSubScription(launcher) },
                        onCancel = { finish() },
                    )
                }
                // Composing this destination calls finish(), so simply navigating here closes the
                // activity.
                composable(
                    route = SubscriptionsScreen.FINISH_WITHOUT_ERROR,
                ) { finish() }

                composable(
                    route = SubscriptionsScreen.ROUTE_CHECK_UPGRADE_ELIGIBILITY,
                    arguments = listOf(
                        navArgument(SubscriptionsScreen.FEATURE_NAME) {
                            type = NavType.StringType
                        }
                    )
                ) {
                    // Check if user is eligible for an upgrade
                    val title = it.arguments?.getString(SubscriptionsScreen.FEATURE_NAME)

                    // title.toString() turns a missing argument into the text "null" rather than
                    // an empty title.
                    CanUpgradeScreen(
                        onSelectSubscription = {
                            navHostController.navigate(SubscriptionsScreen.SELECT_SUBSCRIPTION)
                        },
                        onUpgradeSubscription = { _, _, _ -> }, // Placeholder: no-op
                        onBack = { finish() },
                        title = title.toString()
                    )
                }
            }
        }
    }

    // Navigate to screen for selecting a new subscription plan
    private fun navigateToSelectSubScription(launcher: ActivityResultLauncher<Intent>) {
        val intent =
            Intent(
                this@ManageSubscriptionsActivity,
                SelectSubscriptionActivity::class.java
            )
        // The result comes back through the launcher callback created in setContent.
        launcher.launch(intent)
    }

}
