/*
 * Draws the onboarding free-trial upgrade screen from the activity's view model and layers dialogs
 * and loading indicators on top based on that view model's observed states. UI callbacks set flags
 * on the activity first and then hand off to the activity or the view model. A local flag together
 * with the latest terms event decides what a terms tap shows. Restore and purchase outcomes each
 * end either by asking the view model to reset their state or by calling the activity's
 * completeUpgrade.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.constants.NoPaymentNowVariants
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import dialogs.MessageDialog
import theme.AppTheme

/**
 * Content composable for the onboarding free trial upgrade screen.
 * Handles screen rendering and dialog states.
 *
 * @param activity The OnboardingFreeTrialUpgradeActivity instance
 * @param variants The no payment now variant
 */
class OnboardingFreeTrialUpgradeContent(
    private val activity: OnboardingFreeTrialUpgradeActivity,
    private val variants: NoPaymentNowVariants?
) {
    /**
     * Recomposes whenever any collected flow emits, and each overlay block runs on its own, so a
     * restore overlay and a purchase overlay can be shown at the same time.
     */
    @Composable
    fun renderScreen() {
        AppTheme {
            val viewModel: OnboardingFreeTrialUpgradeViewModel = activity.viewModel
            val termsAndConditionsUiState =
                viewModel.termsAndConditionsUiState.collectAsState()
            val termsEvent = viewModel.termsEvent.collectAsState()
            // Kept across recompositions by remember, but not across configuration changes. Only
            // onShowDialog sets it to true; the current terms event then decides what happens.
            var showDialog by remember { mutableStateOf(false) }
            val restorePurchaseState =
                viewModel.restorePurchaseState.collectAsState()
            val purchaseState =
                viewModel.purchaseState.collectAsState()
            // Plan index 0 is used until the flow emits its first value.
            val selectedPlanIndex =
                viewModel.selectedPlanIndex.collectAsState(initial = 0)

            OnboardingFreeTrialUpgrade(
                termsAndConditionsUiState = termsAndConditionsUiState.value,
                selectedPlanIndex = selectedPlanIndex.value,
                startFreeTrialTest = variants == NoPaymentNowVariants.NoPaymentNowVariant1,
                onBackClick = {
                    activity.isUpgradeSkipped = true
                    activity.closeUpgrade()
                },
                onSubscriptionClick = { subscription ->
                    activity.isPurchaseStarted = true
                    viewModel.purchaseSubscription(activity, subscription)
                },
                onEmailChange = { email -> viewModel.onEmailChange(email) },
                onShowDialog = { showDialog = true }
            )

            if (showDialog) {
                // Branches on the latest terms event, and only after a terms tap has raised the
                // flag.
                when (val event = termsEvent.value) {
                    is TermsAndConditionState.OpenUrl -> {
                        // The web view is started straight from composition.
                        WebViewActivity.start(
                            context = activity,
                            url = event.url
                        )
                        // Clearing the flag right away stops the next recomposition from launching
                        // the web view a second time.
                        showDialog = false
                    }

                    TermsAndConditionState.Dismissed -> {
                        // This error dialog stays until the user dismisses it, which clears the
                        // flag.
                        MessageDialog(
                            onDismiss = {
                                showDialog = false
                            },
                            textMessage = stringResource(
                                id = R.string.something_went_wrong_please_try_again_later
                            ),
                            textTitle = stringResource(id = R.string.message)
                        )
                    }

                    else -> {
                        // Any other event shows nothing and drops the tap.
                        showDialog = false
                    }
                }
            }

            // Restore outcome: Error and Success dialogs stay composed for as long as the state
            // holds.
            when (val restorePurchaseState = restorePurchaseState.value) {
                is RestorePurchaseState.Error -> {
                    MessageDialog(
                        onDismiss = {
                            viewModel.resetRestorePurchaseState()
                        },
                        onDismissMessage = false,
                        textMessage = restorePurchaseState.message
                            ?: stringResource(id = R.string.restore_purchase_error_message),
                        textTitle = stringResource(id = R.string.restore_purchase_error_title)
                    )
                }

                RestorePurchaseState.Idle -> {
                    // Do nothing
                }

                RestorePurchaseState.Loading -> {
                    LoadingIndicator(isFullScreen = true)
                }

                RestorePurchaseState.Success -> {
                    // Dismissing calls completeUpgrade instead of resetting the state, so the
                    // state stays Success.
                    MessageDialog(
                        onDismiss = {
                            activity.completeUpgrade()
                        },
                        onDismissMessage = false,
                        textMessage = stringResource(id = R.string.restore_purchase_success_message),
                        textTitle = stringResource(id = R.string.restore_purchase_success_title)
                    )
                }
            }


            // Mirrors the restore handling, but the error always shows the fixed
            // purchase_error_message text, and both titles reuse the restore_purchase strings.
            when (val purchaseState = purchaseState.value) {
                is PurchaseState.Error -> {
                    MessageDialog(
                        onDismiss = {
                            viewModel.resetPurchaseState()
                        },
                        onDismissMessage = false,
                        textMessage = stringResource(id = R.string.purchase_error_message),
                        textTitle = stringResource(id = R.string.restore_purchase_error_title)
                    )
                }

                PurchaseState.Idle -> {
                    // Do nothing
                }

                PurchaseState.Loading -> {
                    LoadingIndicator(isFullScreen = true)
                }

                PurchaseState.Success -> {
                    // As with restore, dismissing the success dialog hands control to the
                    // activity's completeUpgrade.
                    MessageDialog(
                        onDismiss = {
                            activity.completeUpgrade()
                        },
                        onDismissMessage = false,
                        textMessage = stringResource(id = R.string.purchase_success_message),
                        textTitle = stringResource(id = R.string.restore_purchase_success_title)
                    )
                }
            }

        }
    }
}
