/*
 * Handles the clicks on the session details screen through one listener class, where the integer
 * given at construction picks the behavior, so each view gets its own instance. Most branches read
 * the current Session from the activity's view model, log to analytics managers, and then call a
 * view model action or start another activity or dialog. Download and share check state first and
 * may stop early. A closed download gate shows only an offline dialog, and the activity's isActive
 * flag lets share run once until other code sets it back to true. A missing session mostly just
 * skips tracking.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.content.Intent
import android.view.View
import app.callbacks2.MultiHandler
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.chapters.DialogCancelListener
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils
import app.download.Downloaded
import app.offlinedialog.OfflineMessageDialog
import app.analytics.PopupSourceStore

/**
 * Multi-purpose click listener for [SessionDetailsActivity] actions.
 *
 * Dispatches to different behaviors based on [action]:
 * 0 = Favorite toggle, 1 = Download, 2 = Back navigation,
 * 3, 4 and 10 = Play, 5 = Customize tapping, 6 = Share,
 * 7 and 8 = Show author bio, 9 = How to tap tutorial, other = Play with the flag set
 */
class SessionActionClickListener(
    val activity: SessionDetailsActivity,
    val action: Int
) : View.OnClickListener {

    @Override
    override fun onClick(view: View) {
        // Any action outside 0 to 10, negatives included, falls to the else branch and plays with
        // the flag true.
        when (action) {
            0 -> {
                // Toggle favorite
                if ((activity.viewModel.sessionState.value as Session?) != null) {
                    // mediaMatchState is read as the current favorite status and must hold a
                    // non-null Boolean, or the cast throws.
                    val favorite = activity.viewModel.mediaMatchState.value as Boolean
                    // Tracking is chosen from the state before the toggle: true means the session
                    // is currently a favorite, so the removal and "Meditation Unfavorited" are
                    // logged.
                    if (favorite) {
                        val session = activity.viewModel.sessionState.value as Session?
                        if (session != null) {
                            activity.viewModel.brazeManager.removeFavoriteMeditation(session.sessionName)
                            activity.viewModel.amplitudeManager.trackSessionEvent(session, "Meditation Unfavorited")
                        }
                    } else {
                        val session = activity.viewModel.sessionState.value as Session?
                        if (session != null) {
                            activity.viewModel.brazeManager.addFavoriteMeditation(session.sessionName)
                            activity.viewModel.amplitudeManager.trackSessionEvent(session, "Meditation Favorited")
                        }
                    }
                    // Called after the tracking calls so they see the pre-toggle value; it runs
                    // even if the re-read session came back null.
                    activity.viewModel.toggleFavorite()
                }
            }
            1 -> {
                // Download
                val gate = activity.viewModel.downloadGate.flow.value as Boolean
                // A false gate shows only the offline dialog; no logging, entitlement check or
                // download follows.
                if (!gate) {
                    OfflineMessageDialog().show(activity.getSupportFragmentManager(), null as String?)
                } else {
                    val session = activity.viewModel.sessionState.value as Session?
                    activity.viewModel.firebaseManager.logSessionDetailScreen("Download Session Clicks", session?.sessionName)
                    // Users who are free or subscribed may download or delete; anyone else gets
                    // the upgrade dialog instead.
                    if (activity.viewModel.userManager.isFreeOrSubscribed()) {
                        // An already Downloaded state turns the button into delete: a confirmation
                        // whose delete button uses DeleteDownloadClickListener with action 0 and
                        // whose cancel uses DialogCancelListener(1).
                        if (activity.viewModel.downloadState.value is Downloaded) {
                            AppUtils.showConfirmDialog(
                                activity,
                                activity.getString(R.string.confirm_deletion),
                                activity.getString(R.string.delete_confirmation_question),
                                activity.getString(R.string.delete),
                                DeleteDownloadClickListener(activity, 0),
                                activity.getString(R.string.cancel),
                                DialogCancelListener(1)
                            )
                        } else {
                            activity.viewModel.startDownload()
                        }
                    } else {
                        // Stored in PopupSourceStore before the dialog opens, so the
                        // download-button source is already set while the dialog is up.
                        PopupSourceStore.popupSource = PopupSource.FROM_DOWNLOAD_BUTTON
                        // upgradeTriggerId must hold a non-null Number; its int value is passed to
                        // the dialog together with SessionDetailsRefreshCallback(activity, 1).
                        val upgradeTriggerId = (activity.viewModel.upgradeTriggerId.value as Number).toInt()
                        AppUtils.showUpgradeDialog(
                            activity,
                            upgradeTriggerId,
                            SessionDetailsRefreshCallback(activity, 1),
                            "Upgrade To Download"
                        )
                    }
                }
            }
            2 -> {
                // Back navigation
                activity.onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                // Play
                activity.onPlayClicked(false)
            }
            4 -> {
                // Play
                activity.onPlayClicked(false)
            }
            5 -> {
                // Customize tapping
                val intent = Intent(activity, CustomizeTappingActivity::class.java)
                // Uses the same flag value as the free-trial upgrade intent in
                // SessionUpgradeLauncher.
                intent.addFlags(603979776)
                activity.startActivity(intent)
            }
            6 -> {
                // Share; the flag blocks repeated clicks
                if (activity.isActive) {
                    // isActive is cleared before any work, so further taps skip this whole branch
                    // until it is true again; this listener never sets it back.
                    activity.isActive = false
                    // shareState is set to true before tracking and sharing, and nothing in this
                    // branch resets it.
                    activity.viewModel.shareState.value = true
                    activity.viewModel.brazeManager.markAppShared()
                    activity.viewModel.brazeManager.logShareSessionClicked()
                    val session = activity.viewModel.sessionState.value as Session?
                    activity.viewModel.firebaseManager.logSessionDetailScreen("Share Session Clicks", session?.sessionName)
                    val session2 = activity.viewModel.sessionState.value as Session?
                    if (session2 != null) {
                        activity.viewModel.amplitudeManager.trackSessionEvent(session2, "Meditation Shared")
                    }
                    // Title, deeplink and image URL are each read as nullable, so a missing
                    // session passes nulls to shareContent rather than skipping the share.
                    val title = (activity.viewModel.sessionState.value as Session?)?.title
                    val deeplink = (activity.viewModel.sessionState.value as Session?)?.deeplinkUrl
                    CardShareUtils.shareContent(
                        activity,
                        title,
                        deeplink,
                        (activity.viewModel.sessionState.value as Session?)?.deeplinkImageUrl,
                        MultiHandler(activity, 24)
                    )
                }
            }
            7 -> {
                // Show author bio
                val session = activity.viewModel.sessionState.value as Session?
                if (session != null) {
                    val author = session.sessionAuthor
                    if (author != null) {
                        // The bio dialog opens only when both the session and its author are
                        // present; otherwise the tap does nothing.
                        AppUtils.showAuthorBioDialog(activity, author, activity.viewModel.amplitudeManager)
                    }
                }
            }
            8 -> {
                // Show author bio
                val session = activity.viewModel.sessionState.value as Session?
                if (session != null) {
                    val author = session.sessionAuthor
                    if (author != null) {
                        // Same behavior as action 7.
                        AppUtils.showAuthorBioDialog(activity, author, activity.viewModel.amplitudeManager)
                    }
                }
            }
            9 -> {
                // Review how to tap
                val session = activity.viewModel.sessionState.value as Session?
                val sessionName = session?.sessionName
                // Logged even with no session loaded, in which case the name passed is null.
                activity.viewModel.firebaseManager.logSessionDetailScreen("Review how to tap Clicks", sessionName)
                val intent2 = Intent(activity, TutorialActivity::class.java)
                // The extra tells TutorialActivity it was opened from session details.
                intent2.putExtra("coming_from", "Session Details")
                activity.startActivity(intent2)
            }
            10 -> {
                // Play
                activity.onPlayClicked(false)
            }
            else -> {
                // Play with the flag set
                activity.onPlayClicked(true)
            }
        }
    }
}
