/*
 * Draws the second onboarding free-trial offer from the view model's flows: the plans and their
 * load status, the picked package, the trial length, and the purchase and restore states.
 * Selecting, buying, restoring and closing each build a fresh
 * OnboardingSecondFreeTrialUpgradeHandler on the hosting activity with an action code and call it.
 * The automatic annual pick once plans load works the same way. The purchase and restore states
 * turn the screen into spinners or dialogs. A success dialog's OK moves the activity to its next
 * screen, and an error dialog's OK writes Idle into view model state.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.BurstingStarButton
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.revenuecat.purchases.PackageType
import dialogs.ErrorDialog
import subscription.PostPurchaseSubscriptionInfo
import subscription.SubscriptionSelector

/**
 * The activity's content (written from its caller): the second offer's plans from the view model,
 * picked, bought and restored through [OnboardingSecondFreeTrialUpgradeHandler] (1 select, 2
 * purchase, 3 restore, 0 close), and the outcome in a dialog as the app words it.
 */
@Composable
fun OnboardingSecondFreeTrialContent(viewModel: OnboardingSecondFreeTrialUpgradeViewModel) {
    // The cast throws ClassCastException unless this runs inside
    // OnboardingSecondFreeTrialUpgradeActivity, which the handlers and showNextScreen need.
    val activity = LocalContext.current as OnboardingSecondFreeTrialUpgradeActivity
    val offerings by viewModel.offeringsStatus.collectAsState()
    val selected by viewModel.selectedPackageState.collectAsState()
    // This flow is collected with an initial value of null, so until it emits the header is
    // formatted with 0 days.
    val trialDays by viewModel.freeTrialDays.collectAsState(null)
    val purchase by viewModel.content.collectAsState()
    val restore by viewModel.bannerState.collectAsState()
    // The annual plan is offered first, as the title says.
    LaunchedEffect(offerings) {
        // The effect is keyed on offerings, so each new offerings value with SUCCESS status
        // selects ANNUAL again and replaces any plan the user picked before.
        if (offerings.status == Status.SUCCESS) OnboardingSecondFreeTrialUpgradeHandler(activity, 1)(PackageType.ANNUAL)
    }
    // On the first offer's ground (its white texts are drawn for it).
    Box(Modifier.fillMaxSize().paint(painterResource(R.drawable.pricing_page_bg), contentScale = ContentScale.FillBounds)) {
        // The spinner is composed before the Column, so the plans column and the close button are
        // drawn on top of it.
        if (offerings.status == Status.LOADING) CircularProgressIndicator(Modifier.align(Alignment.Center))
        Column(Modifier.padding(24.dp)) {
            Text(stringResource(R.string.three_day_trial_header, trialDays ?: 0), color = Color.White)
            // The plan to highlight is the first one whose package equals the selected one, or
            // null when nothing is selected or there is no data. In onSelect, any plan that is not
            // monthly is selected as ANNUAL.
            SubscriptionSelector(
                subscriptions = offerings,
                subscriptionToSelect = offerings.data?.firstOrNull { it.subscriptionPackage == selected },
                onSelect = { OnboardingSecondFreeTrialUpgradeHandler(activity, 1)(if (it.isMonthly) PackageType.MONTHLY else PackageType.ANNUAL) },
            )
            // With no package selected yet, the tap does nothing.
            BurstingStarButton { selected?.let { OnboardingSecondFreeTrialUpgradeHandler(activity, 2)(it) } }
            PostPurchaseSubscriptionInfo(
                analyticsScreenName = CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SECOND_SCREEN.screenName,
                showSupport = true,
                onRestorePurchasePressed = { OnboardingSecondFreeTrialUpgradeHandler(activity, 3)(it) },
                onUserAgreementTapped = {},
            )
        }
        // It is the last child of the Box, so it is drawn above the column in the top-right
        // corner.
        IconButton(onClick = { OnboardingSecondFreeTrialUpgradeHandler(activity, 0)(null) }, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painterResource(R.drawable.ic_x_button), contentDescription = stringResource(R.string.close), tint = Color.White)
        }
    }
    val ok = stringResource(R.string.ok_capitalized)
    // The restore and purchase dialogs are chosen independently, so both can be composed at once,
    // restore first. A restore error with a null message, the no-active-purchase case, falls back
    // to the no-active-purchase text.
    when (val state = restore) {
        is RestorePurchaseState.Loading -> CircularProgressIndicator()
        is RestorePurchaseState.Success -> ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_restore_success), ok) { activity.showNextScreen() }
        is RestorePurchaseState.Error -> ErrorDialog(stringResource(R.string.upgrade_dialog_no_active_title), state.message ?: stringResource(R.string.upgrade_dialog_no_active_purchase), ok) {
            viewModel.screenState.value = RestorePurchaseState.Idle
        }
        else -> Unit
    }
    // A purchase error shows the generic error text whatever its message or userCancelled flag,
    // and Initial and Idle show nothing.
    when (purchase) {
        is PurchaseState.Loading -> CircularProgressIndicator()
        is PurchaseState.Success -> ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_purchase_success), ok) { activity.showNextScreen() }
        is PurchaseState.Error -> ErrorDialog(stringResource(R.string.upgrade_dialog_no_active_title), stringResource(R.string.upgrade_dialog_error), ok) {
            viewModel.upsellContentState.value = PurchaseState.Idle
        }
        else -> Unit
    }
}
