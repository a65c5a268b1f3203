/*
 * Builds the Compose UI of the post-trial onboarding paywall. Kind 0 collects the view model's
 * purchase, restore, screen, action and user-info flows and launches effects keyed on the screen,
 * action and user-info values. On each composition it maps the purchase and restore states to the
 * activity's loading or content views, navigation and error dialogs. It then draws
 * RestorePurchaseContent, whose restore callback starts a restore and whose dismiss callback works
 * on the local isPurchasing flag. Any other kind wraps kind 0 in AppTheme.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.screens.upgrade.posttrial.NavigateToNext
import com.briroria.tappingsolution.screens.upgrade.posttrial.ShowErrorDialog
import dialogs.showErrorDialog
import paywall.RestorePurchaseContent
import states.PurchaseError
import states.PurchaseIdle
import states.PurchaseLoading
import states.PurchaseSuccess
import states.RestorePurchaseError
import states.RestorePurchaseIdle
import states.RestorePurchaseLoading
import states.RestorePurchaseSuccess
import app.theme.AppTheme

// kind 0: screen content reacting to purchase and restore states, else: the content wrapped in the app theme.
internal class OnboardingScreenContent(
    private val activity: OnboardingPostFreeTrialUpgradeActivity,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Local flag that is kept across recompositions and shared by UserInfoCollector
                // and the dismiss callback; it starts at false in each new composition.
                val isPurchasing = remember { mutableStateOf(false) }
                val restoreState by activity.viewModel.restorePurchaseState.collectAsState()
                val purchaseState by activity.viewModel.purchaseState.collectAsState()
                val screenState = activity.viewModel.screenState.collectAsState()
                val actionState = activity.viewModel.postTrialAction.collectAsState()
                val userInfoState = activity.viewModel.userInfo.collectAsState()

                // The effect restarts whenever the screen state value changes. Its ScreenEffect
                // block is remembered per state holder and activity, so recomposition does not
                // build a new one.
                LaunchedEffect(
                    screenState.value,
                    remember(screenState, activity) {
                        ScreenEffect(activity, screenState)
                    }
                )
                LaunchedEffect(
                    actionState.value,
                    remember(actionState, activity) {
                        ActionEffect(activity, actionState)
                    }
                )
                // This branch runs during composition rather than inside an effect, so its calls
                // repeat whenever the content recomposes while the state stays the same.
                when (purchaseState) {
                    is PurchaseIdle -> {
                        activity.showContent()
                    }
                    is PurchaseLoading -> {
                        activity.showLoading()
                    }
                    is PurchaseSuccess -> {
                        activity.showContent()
                        // Setting NavigateToNext changes the screen state that keys the first
                        // LaunchedEffect, which restarts that effect.
                        activity.viewModel.screenStateMutable.value = NavigateToNext()
                    }
                    is PurchaseError -> {
                        activity.showContent()
                        // Shows the generic upgrade error string, marked as coming from
                        // onboarding.
                        activity.showPurchaseError(
                            stringResource(R.string.upgrade_dialog_error),
                            isFromOnboarding = true
                        )
                    }
                }
                // Copied into a local val so the smart casts below work; restoreState is a
                // delegated property and cannot be smart cast.
                val restorePurchaseState = restoreState
                when (restorePurchaseState) {
                    is RestorePurchaseError -> {
                        // A null message is logged as an empty error value.
                        val safeMessage = restorePurchaseState.message ?: ""
                        activity.viewModel.firebaseAnalyticsManager.logEvent(
                            "post_trial_upgrade_restore_error",
                            "error=$safeMessage"
                        )
                        // Falls back to the no-active-purchase string when the error has no
                        // message.
                        val targetResource = restorePurchaseState.message
                            ?: stringResource(R.string.upgrade_dialog_no_active_purchase)
                        // The error dialog is published through errorDialogMutable rather than
                        // shown here.
                        activity.viewModel.errorDialogMutable.value = ShowErrorDialog(
                            message = targetResource,
                            title = if (restorePurchaseState.showTitle == false) {
                                // A title appears only when showTitle is exactly false; true and
                                // null both give a null title.
                                stringResource(R.string.upgrade_dialog_no_active_title)
                            } else {
                                null
                            },
                            isFromOnboarding = true
                        )
                        activity.showContent()
                        // Resetting to idle stops this branch from running again on later
                        // recompositions and lets the next error arrive as a new value.
                        activity.viewModel.restorePurchaseStateMutable.value = RestorePurchaseIdle
                    }
                    is RestorePurchaseLoading -> {
                        activity.showLoading()
                    }
                    is RestorePurchaseSuccess -> {
                        activity.showContent()
                        activity.viewModel.firebaseAnalyticsManager.logEvent(
                            "post_trial_upgrade_restore_success",
                            "source=credentials"
                        )
                        // The dismiss callback is remembered per activity and built with kind 0.
                        val dismissAction = remember(activity) { OnboardingCallback(activity, 0) }
                        // Shown in composition with the success strings; isOnboarding is false
                        // here, unlike the error path above.
                        showErrorDialog(
                            message = stringResource(R.string.upgrade_dialog_restore_success),
                            title = stringResource(R.string.upgrade_dialog_title_success),
                            isOnboarding = false,
                            onDismiss = dismissAction
                        )
                    }
                    // Idle leaves the views as they are.
                    RestorePurchaseIdle -> {
                    }
                }
                // Restarts when either isPurchasing or the user info changes; the collector gets
                // both state holders.
                LaunchedEffect(
                    isPurchasing.value,
                    userInfoState.value,
                    remember(userInfoState, activity) {
                        UserInfoCollector(activity, isPurchasing, userInfoState)
                    }
                )
                // Pads 20 dp at the start and end and 30 dp at the bottom, then fills the rest of
                // the screen.
                val screenModifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 30.dp).fillMaxSize()
                RestorePurchaseContent(
                    modifier = screenModifier,
                    screenName = CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN.screenName,
                    hidePromptAndSpacing = true,
                    restorePurchase = remember(activity) {
                        // Kind 1 starts a restore, and remember keeps the same callback instance
                        // across recompositions.
                        UpgradeCallbackHandler(activity, 1)
                    },
                    onDismiss = remember { OnboardingCallback(isPurchasing, 1) }
                )
            }
            else -> {
                // Creates a second instance with kind 0 and invokes it, so this branch holds no
                // state of its own.
                AppTheme(hasSystemUiController = true) {
                    OnboardingScreenContent(activity, 0)()
                }
            }
        }
    }
}
