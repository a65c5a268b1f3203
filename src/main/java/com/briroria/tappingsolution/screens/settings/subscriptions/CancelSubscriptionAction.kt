/*
 * Handles the confirm-cancel tap. When enabled, it submits the selected reason id through the view
 * model and shows toast feedback. It then opens a page for managing the subscription and pops
 * navigation back to the "subscription" route. The reason id and enabled flag are the same states
 * that SaveCancelReasonAction fills. While enabledState is false, the whole action is skipped, and
 * SaveCancelReasonAction is what sets it to true.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import androidx.navigation.NavController
import com.briroria.tappingsolution.R
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Store

class CancelSubscriptionAction(
    val viewModel: SubscriptionViewModel,
    val entitlementInfo: EntitlementInfo?,
    val context: Context,
    val enabledState: MutableState<Boolean>,
    val cancelIdState: MutableIntState,
    val reasonState: MutableState<String>,
    val navigateToSubscription: Boolean,
    val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        if (enabledState.value) {

            // The toasts are shown from the callbacks. The failure text embeds the callback's
            // value through a string template, so its toString() is what the user reads.
            viewModel.submitCancellationReason(
                cancellationId = cancelIdState.intValue,
                onSuccess = {
                    Toast
                        .makeText(
                            context,
                            context.getString(R.string.reason_submitted),
                            Toast.LENGTH_SHORT
                        ).show()
                },
                onFailure = {
                    Toast
                        .makeText(
                            context,
                            "Submission failed: $it",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            )

            // Prefer the management page supplied with the customer info, if any
            val managementUrl = viewModel.iapManager.customerInfo?.managementURL?.toString()
            // A non-empty management URL from customer info wins. Only when it is null or empty
            // does the entitlement's store choose the page. isNullOrEmpty also smart-casts the
            // value to String for toUri.
            if (!managementUrl.isNullOrEmpty()) {
                // ACTION_VIEW hands the URI to whichever app handles it, such as a browser.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        managementUrl.toUri()
                    )
                )
            } else when (entitlementInfo?.store) {
                // Reached only without a management URL. Both store values share one help page. A
                // null entitlementInfo, a null store or any unlisted store falls through to the
                // else branch.
                Store.APP_STORE, Store.MAC_APP_STORE -> {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://support.apple.com/en-us/HT202039".toUri()
                        )
                    )
                }

                // Open Google Play subscription cancellation page
                Store.PLAY_STORE -> {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/account/subscriptions".toUri()
                        )
                    )
                }

                // Fallback: Open customer support page for cancellation instructions
                else -> {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://support.app.example/hc/en-us/articles/360000553759-How-d".toUri()
                        )
                    )
                }

            }

            // Both branches end with the same popBackStack call. The flag only adds the navigate call
            // before it.
            if (navigateToSubscription) {
                // navigate pushes a new "subscription" entry. popBackStack with inclusive = false
                // then removes everything above the topmost such entry, which leaves it on top.
                navController.navigate("subscription")
                navController.popBackStack("subscription", false)
            } else {
                navController.popBackStack("subscription", false)
            }

        }
    }
}
