/*
 * Three Compose screens for the subscription flow, each reporting every choice through callbacks
 * so that navigation stays with the caller. ManageSubscriptionScreen looks up the active "Premium
 * Access" entitlement in the cached customer info. It then shows either the free plan with an
 * upgrade button, or the plan's product, renewal or expiry date and selling store.
 * CancelSubscriptionScreen lists the view model's cancellation reasons and holds the pick in
 * remembered state until onAcceptCancellation receives it. CanUpgradeScreen shows the current plan
 * title with a route to plan selection.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Store
import dialogs.ErrorDialog
import java.text.DateFormat

/*
 * The screens of ManageSubscriptionsActivity's graph, written from the activity's calls: the plan
 * (RevenueCat's "Premium Access" entitlement), the cancellation reasons and the upgrade check.
 */

/** The user's plan; a free user is offered the plans, a subscriber a change of plan. */
@Composable
fun ManageSubscriptionScreen(
    viewModel: SubscriptionViewModel,
    onNavigateToSelectSubscription: () -> Unit,
    onNavigateToUpgradeSubscription: (String) -> Unit,
    onBack: () -> Unit,
) {
    // This is null when customer info is not yet cached or no active entitlement has exactly this
    // key, so a lapsed plan and a plan never bought both get the free view below.
    val entitlement = viewModel.iapManager.customerInfo?.entitlements?.active?.get("Premium Access")
    // The session count collected here is formatted into the free-plan description.
    val sessions by viewModel.appSessionsPlus.collectAsState()
    // The dialog is driven by a flow on the shared view model rather than by local state, so it
    // appears whenever that provider's flag turns true.
    val successDialog by viewModel.dialogViewModelProvider.upgradeSuccessDialog.collectAsState()
    // Keyed on Unit, the tracker runs once when the screen enters composition, not on every
    // recomposition. This screen passes 2; the cancel screen passes 0.
    LaunchedEffect(Unit) { SubscriptionAnalyticsTracker(viewModel, 2).invoke() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(stringResource(R.string.manage_subscription_title), style = MaterialTheme.typography.headlineSmall)
        if (entitlement == null) {
            Text(stringResource(R.string.subscription_free_plan))
            Text(stringResource(R.string.premium_free_plan_description, sessions))
            Button(onClick = onNavigateToSelectSubscription) { Text(stringResource(R.string.upgrade_to_premium)) }
        } else {
            // The raw product identifier is shown here, and the change-plan button also hands it
            // on to the upgrade route.
            Text(stringResource(R.string.subscription_plan, entitlement.productIdentifier))
            // No date line is drawn when the expiration date is null. Otherwise willRenew chooses
            // the renews-on or expires-on wording, with the date in the default locale's long
            // style.
            entitlement.expirationDate?.let {
                val date = DateFormat.getDateInstance(DateFormat.LONG).format(it)
                Text(stringResource(if (entitlement.willRenew) R.string.subscription_renews_on else R.string.subscription_expires_on, date))
            }
            Text(stringResource(storeNotice(entitlement.store)))
            Button(onClick = { onNavigateToUpgradeSubscription(entitlement.productIdentifier) }) { Text(stringResource(R.string.change_plan)) }
        }
        TextButton(onClick = onBack) { Text(stringResource(R.string.close)) }
    }
    // Dismissing asks the dialog provider to close the dialog; it stays up until the flow reports
    // false again.
    if (successDialog) {
        ErrorDialog(stringResource(R.string.upgrade_dialog_title_success), stringResource(R.string.upgrade_dialog_purchase_success), stringResource(R.string.ok_capitalized)) {
            viewModel.dialogViewModelProvider.closeUpgradeSuccessDialog()
        }
    }
}

/** Where the plan is managed, by the store that sold it. */
private fun storeNotice(store: Store) = when (store) {
    // Both Apple stores share one notice, and any store value not listed below falls to the
    // website notice.
    Store.APP_STORE, Store.MAC_APP_STORE -> R.string.subscription_managed_app_store
    Store.PLAY_STORE -> R.string.subscription_managed_google_play
    Store.RC_BILLING -> R.string.subscription_managed_rc_billing
    else -> R.string.subscription_managed_website
}

/** The reasons to pick one from before cancelling; without a plan to cancel, the plans instead. */
@Composable
fun CancelSubscriptionScreen(
    viewModel: SubscriptionViewModel,
    entitlementInfo: EntitlementInfo?,
    onAcceptCancellation: (Int, String) -> Unit,
    onStayWithTapping: () -> Unit,
    onCannotCancelManage: () -> Unit,
    onCancel: () -> Unit,
) {
    val reasons by viewModel.cancellationReasonsFlow.collectAsState()
    // The reason id starts at 0 and the text starts empty. The enabled flag stays false until a
    // reason is picked, so the cancel button is disabled and no radio is checked, even for a
    // reason whose id is 0.
    val cancelIdState = remember { mutableIntStateOf(0) }
    val reasonState = remember { mutableStateOf("") }
    val enabledState = remember { mutableStateOf(false) }
    // This tracks the cancel screen once on entry, passing 0.
    LaunchedEffect(Unit) { SubscriptionAnalyticsTracker(viewModel, 0).invoke() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(stringResource(R.string.cancel_subscription_reason_title), style = MaterialTheme.typography.headlineSmall)
        // The row and its radio button share one action, so tapping either the text or the circle
        // picks the reason.
        reasons.forEach { reason ->
            val select = SaveCancelReasonAction(reason, viewModel, cancelIdState, reasonState, enabledState)
            Row(Modifier.fillMaxWidth().clickable(onClick = select), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = enabledState.value && cancelIdState.intValue == reason.cancellationId, onClick = select)
                Text(reason.reason)
            }
        }
        // With no entitlement passed in there is nothing to cancel, so an upgrade button takes the
        // cancel button's place.
        if (entitlementInfo == null) {
            Button(onClick = onCannotCancelManage) { Text(stringResource(R.string.upgrade_to_premium)) }
        } else {
            // The id and text are read when the button is tapped, so they are the last reason
            // picked.
            Button(onClick = { onAcceptCancellation(cancelIdState.intValue, reasonState.value) }, enabled = enabledState.value) {
                Text(stringResource(R.string.cancel_subscription))
            }
        }
        Button(onClick = onStayWithTapping) { Text(stringResource(R.string.stay_subscribed)) }
        TextButton(onClick = onCancel) { Text(stringResource(R.string.close)) }
    }
}

/** The upgrade check for a plan: the plans to pick from. The activity passes a no-op [onUpgradeSubscription]. */
@Composable
fun CanUpgradeScreen(
    onSelectSubscription: () -> Unit,
    onUpgradeSubscription: (String, String?, String?) -> Unit,
    onBack: () -> Unit,
    title: String,
) {
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        // The plan title fills the argument of the change_plan_from string.
        Text(stringResource(R.string.change_plan_from, title), style = MaterialTheme.typography.headlineSmall)
        Button(onClick = onSelectSubscription) { Text(stringResource(R.string.change_plan)) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.close)) }
    }
}
