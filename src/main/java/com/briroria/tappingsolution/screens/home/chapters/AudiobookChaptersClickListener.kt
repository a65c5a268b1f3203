/*
 * Handles taps on the audiobook chapters screen, with one behavior per action number given at
 * construction. The behaviors are download or delete, favorite, continue listening, expanding the
 * description, sharing, and opening customize, back, settings or the author profile. Each reads or
 * writes state held on AudiobookChaptersActivity, such as audiobook, isFavorite, ratingEnabled and
 * isReady, and hands work to the activity's view model or presenter. The download and continue
 * actions send non-premium users to upgrade dialogs. Continue's choice depends on which chapters
 * are free and on saved listening progress.
 */
package com.briroria.tappingsolution.screens.home.chapters

import app.analytics.PopupSourceStore
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.download.Downloaded
import app.download.DownloadingState
/* held out until X2 (app/push/PayloadHandler stays out by rule 3, a merged class, and is no () -> Any? for shareCard; P17 is in)
import app.push.PayloadHandler
*/
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils

class AudiobookChaptersClickListener(
    private val activity: AudiobookChaptersActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Nothing happens until the audiobook has been loaded and stored on the activity.
                val audiobook = activity.audiobook ?: return
                val viewModel = activity.viewModel

                // Taps are ignored while a download is running, so this handler starts neither a
                // second download nor a delete mid-way.
                if (viewModel.generalInfoState.value is DownloadingState) {
                    return
                }

                // Downloading is premium-only, and non-premium users are shown the upgrade dialog
                // instead.
                if (!viewModel.userManager.isPremiumUser()) {
                    PopupSourceStore.popupSource = PopupSource.FROM_DOWNLOAD_BUTTON

                    AppUtils.showUpgradeDialog(
                        context = activity,
                        duration = (viewModel.appSessionsPlus.value as Number).toInt(),
                        callback = AudiobookChaptersCallback2(activity, 0),
                        actionButtonDialog = "Upgrade To Download Audiobook"
                    )
                } else {
                    // For premium users the button toggles. An already downloaded audiobook asks
                    // for confirmation before deletion, and every other state starts a download
                    // (DownloadingState was already turned away above).
                    when (viewModel.generalInfoState.value) {
                        is Downloaded -> {
                            // Confirming runs DeleteDownloadConfirmListener, which deletes the
                            // download and closes the screen when offline. Cancel only dismisses
                            // the dialog through DialogCancelListener.
                            AppUtils.showConfirmDialog(
                                activity,
                                activity.getString(R.string.confirm_deletion),
                                activity.getString(R.string.delete_confirmation_question),
                                activity.getString(R.string.delete),
                                DeleteDownloadConfirmListener(activity, audiobook),
                                activity.getString(R.string.cancel),
                                DialogCancelListener(0)
                            )
                        }

                        else -> {
                            viewModel.downloadAudiobook(audiobook)
                        }
                    }
                }
            }

            1 -> {
                // The presenter receives the current isFavorite value. The brazeManager event is
                // then chosen from isFavorite as read after that call: favorited when it reads
                // false, unfavorited when true. Nothing is logged while the audiobook is null.
                activity.presenter.toggleAudiobookToFavorite(activity.isFavorite)

                val audiobook = activity.audiobook
                if (audiobook != null) {
                    val title = audiobook.title
                    val brazeManager = activity.viewModel.brazeManager
                    if (!activity.isFavorite) {
                        brazeManager.logAudiobookFavorited(title)
                    } else {
                        brazeManager.logAudiobookUnfavorited(title)
                    }
                }
            }

            2 -> {
                val presenter = activity.presenter
                // Continue listening does nothing when the presenter has no activity attached or
                // the audiobook has no sessions.
                if (presenter.activity != null) {
                    val sessions = presenter.audiobook.sessions ?: emptyList()
                    val isPremium = presenter.userManager.isPremiumUser()
                    if (sessions.isNotEmpty()) {
                        val audiobookProgress = presenter.audiobook.audiobookProgress
                        val lastPlayedSessionId = audiobookProgress?.sessionId ?: -1

                        val firstFreeSession = sessions.firstOrNull { it.isFree() }
                        // The free-chapter gate applies only when there is a free chapter and
                        // saved progress. With no progress, the tap falls through to chapter
                        // selection below.
                        if (firstFreeSession != null && audiobookProgress != null) {
                            val allSessions = presenter.audiobook.sessions ?: emptyList()
                            val freeSessionIndex =
                                allSessions.indexOfFirst { it.sessionId == firstFreeSession.sessionId }
                            val progressIndex =
                                allSessions.indexOfFirst { it.sessionId == audiobookProgress.sessionId }
                            // Example with sessions [A free, B, C] and progress on B:
                            // progressIndex 1 > freeSessionIndex 0, so the user is past the free
                            // chapter. With progress on a 600-second A at 540, the threshold is
                            // (600 * 0.9).toInt() = 540, and 540 >= 540 also counts. A missing
                            // length gives threshold 0, so any progress on the free chapter counts
                            // as past it.
                            if (freeSessionIndex != -1 && progressIndex != -1) {
                                // Listening has moved past the free chapter, or reached 90% of it
                                val pastFreeSession = progressIndex > freeSessionIndex ||
                                    (progressIndex == freeSessionIndex &&
                                        (audiobookProgress.sessionProgress ?: 0) >=
                                        ((firstFreeSession.sessionLengthInSec ?: 0) * 0.9).toInt())
                                // Premium users skip the gate and go on to chapter selection.
                                if (pastFreeSession && !isPremium) {
                                    presenter.activity?.showUpgradeDialog()
                                    return
                                }
                            }
                        }

                        // Resume the last played chapter if the user may play it (it is free, or
                        // the user is premium), otherwise take the first playable chapter.
                        // Example: sessions [B paid, A free] with B last played gives
                        // progressIndex 0 < freeSessionIndex 1, so the gate passes. B is not
                        // playable, so A is chosen.
                        val lastPlayedIndex = if (lastPlayedSessionId != -1) {
                            sessions.indexOfFirst { it.sessionId == lastPlayedSessionId }
                        } else {
                            -1
                        }

                        var session: Session? = null
                        if (lastPlayedIndex != -1 && (sessions[lastPlayedIndex].isFree() || isPremium)) {
                            session = sessions[lastPlayedIndex]
                        }
                        if (session == null) {
                            session = sessions.firstOrNull { it.isFree() || isPremium }
                        }
                        if (session != null) {
                            presenter.onChapterClicked(session)
                            return
                        }
                        // Reached only when no chapter is playable, which means a non-premium user
                        // and no free chapter.
                        presenter.activity?.showUpgradeDialog()
                    }
                }
            }

            3 -> {
                val binding = activity.binding
                // ratingEnabled works as the expanded flag here. While it is false the description
                // is collapsed, so the tap expands it to every line and offers read less. While
                // true, the tap folds it back to two lines ending in an ellipsis.
                if (!activity.ratingEnabled) {
                    binding.descriptionText.maxLines = Int.MAX_VALUE
                    binding.descriptionText.ellipsize = null
                    binding.readMoreText.setText(R.string.read_less)
                } else {
                    binding.descriptionText.maxLines = 2
                    binding.descriptionText.ellipsize = TextUtils.TruncateAt.END
                    binding.readMoreText.setText(R.string.read_more)
                }

                // Flipped after the views are updated, so the next tap does the opposite.
                activity.ratingEnabled = !activity.ratingEnabled
            }

            4 -> {
                // isReady works as a gate: the first accepted tap clears it, and later taps return
                // here until it is set true again.
                if (!activity.isReady) return
                val audiobook = activity.audiobook ?: return
                activity.isReady = false

                // Marks the app as shared each time the gate lets a tap through.
                activity.viewModel.brazeManager.markAppShared()

                /* held out until X2 (app/push/PayloadHandler stays out by rule 3, a merged class, and is no () -> Any? for shareCard; P17 is in)
                CardShareUtils.shareCard(
                    activity,
                    audiobook.title,
                    audiobook.subcategoryTextPageUrl,
                    audiobook.subcategoryTextImageUrl,
                    PayloadHandler(activity, 22)
                )
                */
            }

            5 -> {
                val intent = Intent(activity, CustomizeTappingActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings back an existing customize screen in the task
                // instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }

            6 -> {
                // Goes through the dispatcher, so registered back callbacks run before the default
                // back behavior.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            7 -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }

            8 -> {
                // Action 8 and every unlisted action both open the author profile.
                activity.openAuthorProfile()
            }

            else -> {
                activity.openAuthorProfile()
            }
        }
    }
}
