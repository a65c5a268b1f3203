/*
 * Builds the triggered free-trial upgrade screen in Jetpack Compose from two parts: a layout
 * function that renders the offer, and a screen function that feeds it from the view model and
 * reacts to purchase and restore outcomes. Plans arrive as a resource carrying a status, data and
 * message. The layout keeps the user's chosen plan in local state, seeded with the first plan, and
 * hands it out only when the trial button is pressed. The screen function wires each callback to
 * the hosting activity, then reads the purchase and restore states and shows a spinner or a dialog
 * for each. Error dialogs write their state back to Idle so they close, while dismissing a success
 * dialog finishes the activity.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status
import app.json.Resource as ProductUtils

import dialogs.ErrorDialog
import subscription.PostPurchaseSubscriptionInfo
import subscription.SubscriptionSelector
import subscription.TrialVerbiageWithChanged
import theme.AccentColor as accentColor
import theme.PrimaryFontFamily as titleFontFamily

/**
 * Every read and write of the selected plan in this file goes through these two helpers, on the
 * one MutableState created in the layout.
 */
private fun getSelectedSubscription(selectedSubscription: MutableState<SubscriptionData?>): SubscriptionData? = selectedSubscription.value

private fun setSelectedSubscription(selectedSubscription: MutableState<SubscriptionData?>, value: SubscriptionData?) {
    selectedSubscription.value = value
}

/**
 * Owns only the selected plan; the plans themselves and what happens on start, restore, close or
 * terms all come from the caller. trialDays defaults to 0 and is only formatted into the header
 * text.
 */
@Composable
fun TriggeredFreeTrialUpgrade(
    subscriptions: ProductUtils<List<SubscriptionData>>,
    trialDays: Int = 0,
    onClose: () -> Unit,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (String) -> Unit,
    showTermsAndConditions: () -> Unit,
) {
    // Box children stack in declaration order, so the background is drawn first and the close
    // icon, declared last, sits above the scrolling column and takes taps in the top-right corner.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.background_holistic_aesthetic_flowers_upgrade),
            contentDescription = null,
            modifier = Modifier.zIndex(0f).fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // remember has no key, so this initial value is computed only on first composition; later
        // changes to subscriptions reach the selection through the LaunchedEffect below, and the
        // user's pick survives recompositions in between.
        val selectedSubscription = remember {
            mutableStateOf<SubscriptionData?>(subscriptions.data?.firstOrNull())
        }

        // Without a selectable subscription there is nothing to buy, so an error is shown instead,
        // once the subscriptions have loaded or failed (not while they are still on their way)
        if (getSelectedSubscription(selectedSubscription) == null &&
            (subscriptions.status == Status.SUCCESS || subscriptions.message != null)
        ) {
            // Dismissing closes the whole screen through onClose, since without a plan there is
            // nothing to offer; the resource's own message is shown when it has one, otherwise a
            // generic loading error.
            ErrorDialog(
                title = stringResource(R.string.generic_error_title),
                body = subscriptions.message ?: stringResource(R.string.error_loading_subscriptions),
                buttonText = stringResource(R.string.ok_capitalized),
                onDismiss = onClose,
            )
        }

        // Keyed on the resource object, so each new emission (for example loading, then success)
        // resets the selection to the first plan of the new list, or to null when the list is
        // empty or absent; a user's choice is overwritten only when subscriptions changes.
        LaunchedEffect(subscriptions) {
            setSelectedSubscription(selectedSubscription, subscriptions.data?.firstOrNull())
        }

        Image(
            painter = painterResource(R.drawable.ic_full_logo),
            contentDescription = "icon",
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 14.dp)
                .size(50.dp)
                .align(Alignment.TopCenter),
        )

        // The 64 dp top padding equals the logo's 14 dp offset plus its 50 dp height, so content
        // starts just below the logo; vertical scrolling keeps the whole offer reachable on short
        // screens.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 42.dp, top = 64.dp, end = 42.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selection is read here during composition, so this column recomposes whenever
            // the user picks another plan.
            TrialVerbiageWithChanged(
                subscriptions = subscriptions,
                subscriptionData = getSelectedSubscription(selectedSubscription),
                modifier = Modifier.padding(vertical = 8.dp),
            )

            // trialDays fills the string's placeholder; the caller derives it from the first plan,
            // so before plans load the header gets 0.
            Text(
                text = stringResource(R.string.three_day_trial_header, trialDays),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )

            Image(
                painter = painterResource(R.drawable.ic_arrow_shim),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .height(20.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(accentColor),
            )

            Text(
                text = stringResource(R.string.quote),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = titleFontFamily,
                fontStyle = FontStyle.Italic,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(R.string.extend_today_only_text_string),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                letterSpacing = 5.sp,
            )

            // Two-way link: subscriptionToSelect shows the current pick and onSelect stores the
            // user's choice in the shared state, which the trial button later reads.
            SubscriptionSelector(
                subscriptions = subscriptions,
                modifier = Modifier.padding(vertical = 8.dp),
                subscriptionToSelect = getSelectedSubscription(selectedSubscription),
                onSelect = { subscriptionData ->
                    setSelectedSubscription(selectedSubscription, subscriptionData)
                },
            )

            Text(
                text = stringResource(R.string.important_discount_note),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            BurstingStarButton(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                burstScaleMultiplier = 4.dp,
            ) {
                // With no plan selected (still loading, failed or an empty list) the tap does
                // nothing instead of calling onStartTrial.
                val subscription = getSelectedSubscription(selectedSubscription) ?: return@BurstingStarButton
                onStartTrial(subscription)
            }

            Spacer(modifier = Modifier.weight(1f))

            // navigationBarsPadding keeps these links clear of the system bar; the restore
            // callback forwards the string it receives unchanged, and this screen's analytics name
            // is passed along.
            PostPurchaseSubscriptionInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .navigationBarsPadding(),
                analyticsScreenName = CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN.screenName,
                showSupport = true,
                onRestorePurchasePressed = { restorePurchase(it) },
                onUserAgreementTapped = { showTermsAndConditions() },
            )
        }

        // Modifier order matters: the outer 16 dp places the 44 dp button, clip then clickable
        // give a circular 44 dp tap area with a round ripple, and the inner 6 dp shrinks the drawn
        // icon to 32 dp inside it.
        Icon(
            painter = painterResource(R.drawable.ic_x_button),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 16.dp, end = 16.dp)
                .size(44.dp)
                .clip(CircleShape)
                .clickable { onClose() }
                .padding(6.dp)
                .align(Alignment.TopEnd),
            tint = Color.White,
        )
    }
}

/**
 * The activity's content (written from its caller): the offer from the view model, purchase and
 * restore through [SubscriptionActionHandler], their outcome in a dialog as the app words it.
 */
@Composable
fun TriggeredFreeTrialUpgradeScreen(
    viewModel: TriggeredFreeTrialUpgradeViewModel,
    onCloseButtonClick: () -> Unit,
    onUpgradeButtonClicked: () -> Unit,
) {
    // The cast throws if any other context hosts this composable, so it must run directly inside
    // TriggeredFreeTrialUpgradeActivity; the activity is needed to open the web view, finish on
    // success and build the action handlers.
    val activity = LocalContext.current as TriggeredFreeTrialUpgradeActivity
    // Three flows are collected: the plans resource, then the purchase state, then the restore
    // state; each new value recomposes this function.
    val subscriptions by viewModel.resourceStateReadOnly.collectAsState()
    val purchase by viewModel.fetchResultStateReadOnly.collectAsState()
    val restore by viewModel.offerStateReadOnly.collectAsState()
    // trialDays comes from the first plan, not the selected one, and is 0 while no plans are
    // loaded. On start, onUpgradeButtonClicked runs before the handler; purchase and restore use
    // the same handler type, told apart only by its second argument.
    TriggeredFreeTrialUpgrade(
        subscriptions = subscriptions,
        trialDays = subscriptions.data?.firstOrNull()?.trialPeriodInDays ?: 0,
        onClose = onCloseButtonClick,
        onStartTrial = {
            onUpgradeButtonClicked()
            SubscriptionActionHandler(activity, 0)(it)
        },
        restorePurchase = { SubscriptionActionHandler(activity, 1)(it) },
        showTermsAndConditions = {
            (viewModel.subscriptionStateReadOnly.value as? UseCaseSuccess<*>)?.let {
                // Terms open only once general info holds a UseCaseSuccess; otherwise the tap is
                // ignored. Its data is cast to GeneralInfo, which throws for any other type, and
                // the terms URL goes to WebViewActivity under "EXTRA_URL".
                activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("EXTRA_URL", (it.data as GeneralInfo).termsUrl))
            }
        },
    )
    // Read once and shared by every dialog below.
    val ok = stringResource(R.string.ok_capitalized)
    // Loading shows a spinner; success shows a dialog whose dismissal finishes the activity; Idle
    // and any other state draw nothing.
    when (val state = purchase) {
        is PurchaseState.Loading -> CircularProgressIndicator()
        is PurchaseState.Success -> ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_purchase_success), ok) { activity.finish() }
        is PurchaseState.Error -> ErrorDialog(stringResource(R.string.upgrade_dialog_no_active_title), stringResource(R.string.upgrade_dialog_error), ok) {
            // Writing Idle back through the view model's mutable state removes this dialog on the
            // next recomposition and lets a later purchase attempt show its own result.
            viewModel.fetchResultState.value = PurchaseState.Idle
        }
        else -> Unit
    }
    // Handled independently of the purchase state, so a purchase outcome and a restore outcome can
    // each show a dialog at the same time. Restore errors prefer the message carried by the state
    // and fall back to a generic text when it is null.
    when (val state = restore) {
        is RestorePurchaseState.Loading -> CircularProgressIndicator()
        is RestorePurchaseState.Success -> ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_restore_success), ok) { activity.finish() }
        is RestorePurchaseState.Error -> ErrorDialog(stringResource(R.string.upgrade_dialog_no_active_title), state.message ?: stringResource(R.string.upgrade_dialog_no_active_purchase), ok) {
            // Same reset as for purchases: going back to Idle closes the dialog.
            viewModel.offerState.value = RestorePurchaseState.Idle
        }
        else -> Unit
    }
}
