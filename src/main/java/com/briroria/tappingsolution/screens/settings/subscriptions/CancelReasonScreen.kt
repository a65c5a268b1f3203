/*
 * Shows a list of cancellation reasons loaded through SubscriptionViewModel, lets the user pick
 * one, and on the cancel button submits the chosen reason id, opens a subscription management page
 * and leaves the screen. The composable keeps the selection in three remembered states (id, text,
 * flag), which are set together on a tap and passed into cancelSubscription when the button is
 * clicked. Back navigation and post-cancel navigation both use navigateToSub to decide whether to
 * navigate to "subscription" before popping. The two toast helpers report the outcome of the view
 * model's cancel call.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.screens.composables.ScreenContainer
import com.briroria.tappingsolution.screens.composables.LibraryTopBar
import com.briroria.tappingsolution.utils.ToastUtils
import com.briroria.tappingsolution.utils.noRippleClickable
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Store

import resources.AppStrings

import theme.AppColors
import theme.AppFonts

@Composable
fun CancelReasonScreen(
    navController: NavHostController,
    viewModel: SubscriptionViewModel,
    modifier: Modifier = Modifier,
    navigateToSub: Boolean = false
) {
    val context = LocalContext.current
    // Read directly on each recomposition rather than observed as state; it is used only as the
    // store fallback when no management URL is available.
    val customerInfo = viewModel.getEntitlementInfo()
    val cancellationReasons by viewModel.getCancellationReasonsState().collectAsState()
    // -1 stands for "nothing selected" until a row is tapped and its cancellationId replaces it.
    var selectedCancellationReasonId by remember { mutableIntStateOf(-1) }
    var     reason by remember { mutableStateOf("") }
    // hasReason is the gate for the whole cancel action: the button colour and cancelSubscription
    // both read it, so nothing is submitted before a row is tapped.
    var     hasReason by remember { mutableStateOf(false) }

    // Set the screen view for analytics.
    LibraryTopBar(onScreenView = {
        AmplitudeManager.getInstance().eventCancelReasonScreenViewed()
    })

    // Load cancellation reasons when the screen is first composed.
    LaunchedEffect("startup") {
        // The constant key makes this run once each time the screen enters composition. A load
        // failure only shows a toast, and the list keeps whatever the state flow already holds.
        viewModel.fetchCancellationReasons(onError = {
            val message = context.getString(AppStrings.cancel_reasons_load_error)
            ToastUtils.showToast(message, context)
        })
    }

    // UI for the screen.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        ScreenContainer(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(AppStrings.ts_subscription_cancel_title),
            onBack = {
                handleBackNavigation(
                    navigateToSubscription = navigateToSub,
                    navController = navController
                )
            }
        )

        // weight(1f) lets the list take the height left in the Column, so the cancel button stays
        // at the bottom while the reasons scroll.
        LazyColumn(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ){
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Rows are keyed by cancellationId so that row identity holds when the list reloads.
            // LazyColumn requires unique keys, so two reasons sharing an id would fail at layout.
            items(
                items = cancellationReasons.toList(),
                key = { it.cancellationId }
            ) { reasonItem ->
                val isSelected = selectedCancellationReasonId == reasonItem.cancellationId
                val backgroundBrush = if (isSelected) {
                    AppColors.SelectedSubscriptionUnit
                } else {
                    AppColors.GlassyBtnBackground
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(
                            brush = backgroundBrush,
                            shape = MaterialTheme.shapes.large
                        )
                        .clip(MaterialTheme.shapes.large)
                        .noRippleClickable {
                            // The id, text and flag are updated together so the submitted id and
                            // the analytics text always describe the same row. Tapping the same
                            // row again re-sends both analytics events.
                            selectedCancellationReasonId = reasonItem.cancellationId
                            reason = reasonItem.reason
                            hasReason = true
                            BrazeManager.getInstance().changeCancelReason(reason)
                            AmplitudeManager.getInstance().eventCancelReasonSelected(reason)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = reasonItem.reason,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily
                    )
                }
            }

        }

        GradientButton(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 32.dp)
                .fillMaxWidth(),
            backgroundBrush = if (hasReason) {AppColors.SelectedSubscriptionUnit} else {AppColors.GlassyBtnBackground},
            text = stringResource(AppStrings.ts_cancel),
            onClick = {
                cancelSubscription(
                    subscriptionViewModel = viewModel,
                    customerInfo = customerInfo,
                    context = context,
                    reason = reason,
                    selectedCancellationReasonId = selectedCancellationReasonId,
                    hasReason = hasReason,
                    navigateToSubscription = navigateToSub,
                    navController = navController
                )
            }
        )
    }
}

private fun handleBackNavigation(
    navigateToSubscription: Boolean,
    navController: NavHostController
) {
    // Navigating to "subscription" and then popping back to it, non-inclusive, leaves that
    // destination on top. Otherwise this is a plain single pop.
    if (navigateToSubscription) {
        navController.navigate("subscription")
        navController.popBackStack("subscription", inclusive = false)
    } else {
        navController.popBackStack()
    }
}

private fun cancelSubscription(
    subscriptionViewModel: SubscriptionViewModel,
    customerInfo: EntitlementInfo?,
    context: Context,
    reason: String,
    selectedCancellationReasonId: Int,
    hasReason: Boolean,
    navigateToSubscription: Boolean,
    navController: NavHostController
) {
    // With no reason selected, the click does nothing: no request, no browser intent and no
    // navigation.
    if (hasReason) {
        // The intent and navigation below do not wait for onSuccess or onError, so the toast may
        // appear after this screen has already been left.
        subscriptionViewModel.cancelSubscription(
            cancellationReasonId = selectedCancellationReasonId,
            onSuccess = {
                showCancelSuccessToast(context = context, reason = reason)
            },
            onError = {
                showCancelErrorToast(context = context)
            }
        )
        val store = customerInfo?.store
        // The management URL from customer info takes priority. The store from the entitlement is
        // only consulted when that URL is null or empty.
        val url = subscriptionViewModel.getCustomerInfo()?.managementURL?.toString()

        // For example, if the URL is empty and the store is PLAY_STORE, the Play subscriptions
        // page opens. If the store is null or not listed, the last branch's page opens.
        val intent = if (!url.isNullOrEmpty()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else when (store) {
            Store.APP_STORE, Store.MAC_APP_STORE -> Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.apple.com/en-us/HT202039")
            )
            Store.PLAY_STORE -> Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            else -> Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.example/hc/en-us/articles/360000553759-How-d")
            )
        }
        // The management page opens before navigation, so the user returns to the app on the
        // destination chosen below.
        context.startActivity(intent)

        // Both branches pop back to "subscription" without removing it. In the else branch, if
        // "subscription" is not on the back stack, popBackStack pops nothing and this screen
        // stays.
        if (navigateToSubscription) {
            navController.navigate("subscription")
            navController.popBackStack("subscription", inclusive = false)
        } else {
            navController.popBackStack("subscription", inclusive = false)
        }
    }
}

private fun showCancelSuccessToast(context: Context,reason:String) {
    // The completed event is sent only on the success path, carrying the reason text that was
    // current when the button was clicked.
    AmplitudeManager.getInstance().eventCancelSubscriptionCompleted(reason)
    val message = context.getString(AppStrings.cancellation_submitted)
    ToastUtils.showToast(message, context)
}

private fun showCancelErrorToast(context: Context) {
    // The error path shows a toast only and records no analytics event.
    val message = context.getString(AppStrings.subscent_cancel_error)
    ToastUtils.showToast(message, context)
}
