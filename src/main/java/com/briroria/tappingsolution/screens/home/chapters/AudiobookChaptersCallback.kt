/*
 * Routes results back to AudiobookChaptersActivity, with the action number given at construction
 * picking the handler that runs when a value arrives. Actions 0, 2 and every number other than 1
 * or 3 take a Boolean and open one of two upgrade screens. Action 1 takes the loaded
 * TappingSubCategory and fills the screen. Action 3 takes a tapped Session and either plays it or
 * asks the user to upgrade. Each value is cast to the type its action expects, so a caller must
 * pair the action with the matching value type.
 */
package com.briroria.tappingsolution.screens.home.chapters

import app.analytics.PopupSourceStore
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.AppUtils

class AudiobookChaptersCallback(
    private val activity: AudiobookChaptersActivity,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val showFreeTrial = value as Boolean
                // true opens the free-trial upgrade screen and false opens the post-trial one.
                // Both get the same coming_from and triggering_view_source extras, marking the
                // audiobook screen as the source.
                if (showFreeTrial) {
                    val triggeringFeature = TriggeringFeature.AUDIOBOOK
                    val intent =
                        Intent(activity, TriggeredFreeTrialUpgradeActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP brings back an existing free-trial screen in the
                    // task and clears what sits above it, instead of stacking another copy. The
                    // post-trial branch below has no flags, so each call pushes a new instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("coming_from", "from_audiobook")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    activity.startActivity(intent)
                } else {
                    val triggeringFeature = TriggeringFeature.AUDIOBOOK
                    val intent =
                        Intent(activity, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    intent.putExtra("coming_from", "from_audiobook")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    activity.startActivity(intent)
                }
            }

            1 -> {
                val audiobook = value as TappingSubCategory
                // If the activity is already destroyed when the result arrives, nothing is bound
                // and the spinner is left alone.
                if (activity.isDestroyed) return

                activity.binding.progressBar.visibility = View.GONE

                // Stored before binding because the download and share click handlers read
                // activity.audiobook and do nothing while it is null.
                activity.audiobook = audiobook

                activity.bindHeader()
                activity.bindAudiobook(audiobook)
                // Progress sync runs only after the header and chapters are bound, once per
                // successful load.
                activity.presenter.syncAudiobookProgress()
            }

            // Same upgrade routing as action 0, including the flag difference between the two
            // screens.
            2 -> {
                val showFreeTrial = value as Boolean

                if (showFreeTrial) {
                    val triggeringFeature = TriggeringFeature.AUDIOBOOK
                    val intent =
                        Intent(activity, TriggeredFreeTrialUpgradeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("coming_from", "from_audiobook")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    activity.startActivity(intent)
                } else {
                    val triggeringFeature = TriggeringFeature.AUDIOBOOK
                    val intent =
                        Intent(activity, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    intent.putExtra("coming_from", "from_audiobook")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    activity.startActivity(intent)
                }
            }

            3 -> {
                val session = value as Session
                val viewModel = activity.viewModel
                val isUserPremium = viewModel.userManager.isPremiumUser()
                // Free chapters play for everyone and premium users can play any chapter, so only
                // a non-premium user on a paid chapter reaches the upgrade dialog. Example: a
                // non-premium user tapping a free chapter goes straight to onChapterClicked.
                if (!isUserPremium && !session.isFree()) {
                    // Written to a shared store before the dialog opens. The download button
                    // writes FROM_DOWNLOAD_BUTTON instead, so the store holds whichever button
                    // last opened an upgrade dialog.
                    PopupSourceStore.popupSource = PopupSource.FROM_PLAY_BUTTON
                    viewModel.firebaseAnalyticsManager.logEvent(
                        "Audiobook_Detail_Screen",
                        Bundle().apply {
                            putString("event_action", "Upgrade to listen Clicks")
                            putString("event_label", "Does Not Result in Purchase")
                        })

                    // The dialog reports to AudiobookChaptersCallback2 with action 1, while the
                    // download button uses action 0.
                    AppUtils.showUpgradeDialog(
                        context = activity,
                        duration = (viewModel.appSessionsPlus.value as Number).toInt(),
                        callback = AudiobookChaptersCallback2(activity, 1),
                        actionButtonDialog = "Upgrade To Play Audiobook"
                    )
                } else {
                    // Premium users, and anyone tapping a free chapter, hand the chapter to the
                    // presenter without any analytics event.
                    activity.presenter.onChapterClicked(session)
                }
            }

            else -> {
                // Any action outside 0 to 3 lands here and is treated as an upgrade-routing
                // request, so its value must be a Boolean.
                val showFreeTrial = value as Boolean

                if (showFreeTrial) {
                    val triggeringFeature = TriggeringFeature.AUDIOBOOK
                    val intent =
                        Intent(activity, TriggeredFreeTrialUpgradeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("coming_from", "from_audiobook")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    activity.startActivity(intent)
                } else {
                    val triggeringFeature = TriggeringFeature.AUDIOBOOK
                    val intent =
                        Intent(activity, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    intent.putExtra("coming_from", "from_audiobook")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
