/*
 * Handles taps on two dashboard tiles, chosen by kind. Kind 0, customer support, logs an event and
 * then acts on the general info result held in defaultStateFlow: it requests a load, opens the
 * support URL, shows the error message or does nothing while a load is running. Any other kind
 * opens the Facebook community link after logging to both Amplitude and Firebase.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import app.analytics.AnalyticsHelpers
import app.analytics.FirebaseEventTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ao.c_2
import com.amplitude.core.a_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.utils.AppUtils

class DashboardTileActionLambda(
    val viewModel: DashboardViewModel,
    val context: Context,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The argument is only checked to be a TileAction; its contents do not affect either
        // branch.
        p1 as TileAction
        when (kind) {
            0 -> {
                // Track Amplitude event for customer support click
                a_2.m(viewModel.amplitudeAnalyticsManager.amplitude, "customer support click", null, 6)

                // The when is a statement, so a result of any other subtype matches no branch and
                // the tap does nothing; a tap while ChallengeLoadState is held only starts
                // loadGeneralInfo and does not open the link.
                when (val supportState = viewModel.defaultStateFlow.value as UseCaseResult<*>) {
                    is ChallengeLoadState -> {
                        // If no data, fetch it now
                        viewModel.loadGeneralInfo()
                    }
                    is UseCaseResult.Success<*> -> {
                        val generalInfo = supportState.data as GeneralInfo
                        // A null supportUrl becomes an empty Uri, but the intent is started only
                        // when supportUrl is neither null nor empty.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(generalInfo.supportUrl ?: ""))
                        if (!generalInfo.supportUrl.isNullOrEmpty()) {
                            context.startActivity(intent)
                        }
                    }
                    is UseCaseError -> {
                        // Show the error from the error state
                        AppUtils.showToastOnMainThread(context, supportState.message)
                    }
                    is FetchLoading -> {
                        // Already loading, ignore click
                    }
                }
            }

            else -> {
                // Track Amplitude event for Facebook join click
                a_2.m(viewModel.amplitudeAnalyticsManager.amplitude, "fb join click", null, 6)

                // Track Firebase event for Facebook community join
                var tracker = FirebaseEventTracker.instance
                // The tracker is created once and stored in FirebaseEventTracker.instance, so
                // later clicks reuse it.
                if (tracker == null) {
                    val firebaseAnalytics = AnalyticsHelpers.firebaseAnalytics(MyApp.Companion, "getInstance(...)")
                    tracker = FirebaseEventTracker(firebaseAnalytics)
                    FirebaseEventTracker.instance = tracker
                }
                tracker.logEvent(
                    "Dashboard_Screen",
                    Bundle().apply {
                        putString("event_action", "Join FB Group Clicks")
                    },
                )

                // A failure while reading the link or starting the activity, such as
                // ActivityNotFoundException when nothing handles the link, is passed to c_2.a().b
                // and shown as a generic error dialog instead of propagating.
                try {
                    val communityLink = context.getString(R.string.facebook_community_link)
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(communityLink),
                        ),
                    )
                } catch (e: Exception) {
                    c_2.a().b(e)
                    AppUtils.showErrorDialog(context, "An error occurred. Please try again later.")
                }
            }
        }
    }
}
