/*
 * Renders the onboarding free-trial offer from the hosting activity's view model, which it reaches
 * by casting the composition's context. Three flows drive it. The offerings choose between a
 * spinner and the offer, and the restore and purchase states each add a spinner or a result
 * dialog. Button actions and dialog dismissals go back to the caller through the lambdas, but the
 * terms page is opened here directly.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import android.content.Intent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.upgrade.OnboardingFreeTrialUpgrade
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import dialogs.ErrorDialog

/**
 * The activity's content (written from its caller): the offer of the view model in the first
 * commit's [OnboardingFreeTrialUpgrade] once the plans are fetched, the terms page from the general
 * info, and the purchase and restore outcome in a dialog as the app words it.
 */
@Composable
internal fun UpgradeScreen(
    onSubscribeClicked: (SubscriptionData) -> Unit,
    onRestoreClicked: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onPurchaseFinished: () -> Unit,
    onRestoreDialogDismissed: () -> Unit,
    onPurchaseDialogDismissed: () -> Unit,
) {
    // This cast throws a ClassCastException when the context is anything other than
    // OnboardingFreeTrialUpgradeActivity.
    val activity = LocalContext.current as OnboardingFreeTrialUpgradeActivity
    val viewModel = activity.viewModel
    val offerings by viewModel.offerings.collectAsState()
    val purchase by viewModel.purchaseStatus.collectAsState()
    val restore by viewModel.restoreStatus.collectAsState()
    // Both IDLE and LOADING show the spinner. Any other status reaches the offer with whatever
    // data it holds.
    if (offerings.status == Status.IDLE || offerings.status == Status.LOADING) {
        CircularProgressIndicator()
    } else {
        // The trial length comes from the first offering only, and it is 0 when data is null or
        // empty.
        OnboardingFreeTrialUpgrade(
            subscriptions = offerings,
            trialDays = offerings.data?.firstOrNull()?.trialPeriodInDays ?: 0,
            onClose = onCloseClicked,
            onStartTrial = onSubscribeClicked,
            restorePurchase = onRestoreClicked,
            showTermsAndConditions = {
                (viewModel.generalInfo.value as? UseCaseSuccess<*>)?.let {
                    // Nothing opens until general info has loaded successfully; the terms URL is
                    // handed to the web view under the EXTRA_URL key.
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("EXTRA_URL", (it.data as GeneralInfo).termsUrl))
                }
            },
        )
    }
    val ok = stringResource(R.string.ok_capitalized)
    // Restore and purchase are checked separately, so both can draw at once. A restore error shows
    // the message it carries and falls back to the generic no-active-purchase text when that is
    // null.
    when (val state = restore) {
        is RestorePurchaseState.Loading -> CircularProgressIndicator()
        is RestorePurchaseState.Success -> ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_restore_success), ok, onPurchaseFinished)
        is RestorePurchaseState.Error -> ErrorDialog(stringResource(R.string.upgrade_dialog_no_active_title), state.message ?: stringResource(R.string.upgrade_dialog_no_active_purchase), ok, onRestoreDialogDismissed)
        else -> Unit
    }
    // Purchase errors always show the generic error text, unlike restore errors, and success on
    // either path ends in onPurchaseFinished.
    when (purchase) {
        is PurchaseState.Loading -> CircularProgressIndicator()
        is PurchaseState.Success -> ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_purchase_success), ok, onPurchaseFinished)
        is PurchaseState.Error -> ErrorDialog(stringResource(R.string.upgrade_dialog_no_active_title), stringResource(R.string.upgrade_dialog_error), ok, onPurchaseDialogDismissed)
        else -> Unit
    }
}
