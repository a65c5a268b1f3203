/*
 * Renders the triggered free-trial upgrade screen from the activity's view model flows, choosing
 * one of two layouts by the variant and drawing terms, restore and purchase outcomes over it.
 * RenderContent collects the network, terms, restore, purchase and remaining-trial-days state on
 * each composition. A remembered local flag decides whether the terms state is acted on at all.
 * Button callbacks from either layout call into the activity and its view model, and the resulting
 * state changes drive the dialogs and loading indicators drawn here. Each variant branch uses its
 * own private helpers, and both sets perform the same actions.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.constants.TriggeredFreeTrialRedesignFeaturesListVariants
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.ApiResource
import com.briroria.tappingsolution.screens.composables.showLoadingIndicator
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dialogs.MessageDialog

class TriggeredFreeTrialUpgradeContent(
    private val activity: TriggeredFreeTrialUpgradeActivity,
    private val variants: TriggeredFreeTrialRedesignFeaturesListVariants
) {
    @Composable
    fun RenderContent() {
        val networkState = activity.viewModel.networkState.collectAsState()
        val termsState = activity.viewModel.termsState.collectAsState()
        // Held with remember, so it survives recomposition but not recreation of the activity. It
        // starts false, so the terms state is ignored until a terms button is tapped.
        val showTermsOnce = remember { mutableStateOf(false) }
        val restoreState = activity.viewModel.restoreState.collectAsState()
        val purchaseState = activity.viewModel.purchaseState.collectAsState()
        // Stays 0 until the flow emits its first value.
        val remainingTrialDays = activity.viewModel.remainingTrialDays.collectAsState(0)

        // Handle terms and conditions display
        if (isTermsDialogShown(showTermsOnce)) {
            // The URL case opens the web view and clears the flag at once, so the next
            // recomposition does not open it again. The dialog case leaves the flag set until its
            // button hides it.
            when (val state = getProductState(termsState)) {
                is TermsAndConditionState.Url -> {
                    WebViewActivity.open(activity, state.url)
                    setTermsDialogShown(showTermsOnce, false)
                }
                TermsAndConditionState.Dialog -> MessageDialog(
                    body = stringResource(R.string.tapping_audio_product_catalog_failed),
                    title = stringResource(R.string.the_meditation_method),
                    onButtonClick = { hideTermsAndConditions(showTermsOnce) }
                )
                else -> {
                    // Any other terms state resets the flag, so a terms tap made while it is
                    // current only logs and has no lasting effect.
                    setTermsDialogShown(showTermsOnce, false)
                    LogInstrumentation.d("TriggeredFreeTrialUpgradeActivity", "ShowTermsAndConditions: no action")
                }
            }
        }

        // The variant is fixed for this instance. Both branches receive the same state values and
        // equivalent callbacks, and differ only in which layout composable draws them.
        when (variants) {
            TriggeredFreeTrialRedesignFeaturesListVariants.Control -> {
                TriggeredFreeTrialUpgrade(
                    networkState = getNetworkState(networkState),
                    remainingTrialDays = getRemainingTrialDays(remainingTrialDays),
                    onRestoreClick = { onRetryClosed(activity) },
                    onSubscriptionClick = { onSubscriptionSelected(activity, it) },
                    onPromoClick = { onPromoSubmitted(activity, it) },
                    onTermsClick = { this.showTermsOnce(showTermsOnce) }
                )
            }
            TriggeredFreeTrialRedesignFeaturesListVariants.RedesignFeaturesList -> {
                TriggeredFreeTrialUpgradeRedesign(
                    networkState = getNetworkState(networkState),
                    remainingTrialDays = getRemainingTrialDays(remainingTrialDays),
                    onRestoreClick = { finishWithTrialFlag(activity) },
                    onSubscriptionClick = { onSubscriptionPurchased(activity, it) },
                    onPromoClick = { onPromoCodeEntered(activity, it) },
                    onTermsClick = { showTermsAndConditions(showTermsOnce) }
                )
            }
        }
        // Restore overlays: loading shows a full-screen indicator, and success shows a dialog
        // whose button finishes the activity. An error shows the view model's message, or a
        // fallback string when that message is null.
        when (val restore = getRestorePurchaseState(restoreState)) {
            is RestorePurchaseState.Idle -> Unit
            is RestorePurchaseState.Loading -> {
                showLoadingIndicator(fullScreen = true)
            }
            is RestorePurchaseState.Success -> {
                MessageDialog(
                    title = stringResource(R.string.restore_successful),
                    body = stringResource(R.string.restore_purchases_message_success),
                    cancelable = false,
                    onButtonClick = { closeActivity(activity) }
                )
            }
            is RestorePurchaseState.Error -> {
                // Its button calls restorePurchases again instead of only dismissing, so what is
                // shown next depends on the new restore state.
                MessageDialog(
                    body = restore.message ?: stringResource(R.string.restore_purchases_message_fail),
                    title = stringResource(R.string.restore_failed),
                    cancelable = false,
                    onButtonClick = { onRestorePurchaseRequested(activity) }
                )
            }
        }

        // Purchase overlays follow the restore pattern. Success finishes the activity, and the
        // error button calls retry on the view model.
        when (getPurchaseState(purchaseState)) {
            is PurchaseState.Idle -> Unit
            is PurchaseState.Loading -> {
                showLoadingIndicator(fullScreen = true)
            }
            is PurchaseState.Success -> {
                MessageDialog(
                    title = stringResource(R.string.restore_successful),
                    body = stringResource(R.string.purchase_message_success),
                    cancelable = false,
                    onButtonClick = { closeScreen(activity) }
                )
            }
            is PurchaseState.Error -> {
                MessageDialog(
                    title = stringResource(R.string.restore_failed),
                    body = stringResource(R.string.purchase_message_fail),
                    cancelable = false,
                    onButtonClick = { onRestoreRequested(activity) }
                )
            }
        }
    }

    /**
     * Restore handler for the redesign layout. It sets the trial flag before finishing, so the
     * flag is already set when the activity closes.
     */
    private fun finishWithTrialFlag(activity: TriggeredFreeTrialUpgradeActivity) {
        activity.setTrialFlag(true)
        activity.finish()
    }

    private fun onSubscriptionPurchased(
        activity: TriggeredFreeTrialUpgradeActivity,
        data: SubscriptionData
    ) {
        // The purchase flag is set before the purchase starts, so it is recorded before any
        // purchase state change arrives.
        activity.setPurchaseFlag(true)
        activity.viewModel.purchase(activity, data)
    }

    private fun onPromoCodeEntered(activity: TriggeredFreeTrialUpgradeActivity, code: String) {
        activity.viewModel.applyPromoCode(code)
    }

    /**
     * Only raises the flag. The terms block at the top of RenderContent reads it on the next
     * recomposition and acts on whatever terms state is current.
     */
    private fun showTermsAndConditions(showTermsOnce: MutableState<Boolean>) {
        setTermsDialogShown(showTermsOnce, true)
    }

    private fun closeActivity(activity: TriggeredFreeTrialUpgradeActivity) {
        activity.finish()
    }

    private fun onRestorePurchaseRequested(activity: TriggeredFreeTrialUpgradeActivity) {
        activity.viewModel.restorePurchases()
    }

    private fun onRestoreRequested(activity: TriggeredFreeTrialUpgradeActivity) {
        activity.viewModel.retry()
    }

    /**
     * Terms handler for the control layout; it does the same as showTermsAndConditions.
     */
    private fun showTermsOnce(showTermsOnce: MutableState<Boolean>) {
        setTermsDialogShown(showTermsOnce, true)
    }

    private fun closeScreen(activity: TriggeredFreeTrialUpgradeActivity) {
        activity.finish()
    }

    /**
     * Writing the MutableState schedules a recomposition of RenderContent, and that recomposition
     * is how terms handling gets re-evaluated.
     */
    private fun setTermsDialogShown(showTermsOnce: MutableState<Boolean>, value: Boolean) {
        showTermsOnce.value = value
    }

    /**
     * These getters read State.value during composition, which subscribes RenderContent to later
     * changes of that state.
     */
    private fun getRestorePurchaseState(
        restoreState: State<RestorePurchaseState>
    ): RestorePurchaseState {
        return restoreState.value
    }

    private fun getRemainingTrialDays(
        remainingTrialDays: State<Int>
    ): Int {
        return remainingTrialDays.value
    }

    private fun getPurchaseState(
        purchaseState: State<PurchaseState>
    ): PurchaseState {
        return purchaseState.value
    }

    private fun hideTermsAndConditions(showTermsDialog: MutableState<Boolean>) {
        setTermsDialogShown(showTermsDialog, false)
    }

    private fun isTermsDialogShown(showTermsDialog: MutableState<Boolean>): Boolean = showTermsDialog.value

    private fun getNetworkState(networkState: State<ApiResource<Unit>>): ApiResource<Unit> {
        return networkState.value
    }

    private fun getProductState(productState: State<TermsAndConditionState>): TermsAndConditionState =
        productState.value

    /**
     * Restore handler for the control layout; it does the same as finishWithTrialFlag.
     */
    private fun onRetryClosed(activity: TriggeredFreeTrialUpgradeActivity) {
        activity.setTrialFlag(true)
        activity.finish()
    }

    /**
     * Subscription handler for the control layout; it does the same as onSubscriptionPurchased.
     */
    private fun onSubscriptionSelected(
        activity: TriggeredFreeTrialUpgradeActivity,
        data: SubscriptionData
    ) {
        activity.setPurchaseFlag(true)
        activity.viewModel.purchase(activity, data)
    }

    /**
     * Promo handler for the control layout. The code goes to the view model exactly as entered.
     */
    private fun onPromoSubmitted(activity: TriggeredFreeTrialUpgradeActivity, code: String) {
        activity.viewModel.applyPromoCode(code)
    }
}
