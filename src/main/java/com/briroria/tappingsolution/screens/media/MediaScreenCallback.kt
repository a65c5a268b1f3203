/*
 * Bundles seven player-screen actions behind one no-argument function. Kind selects the action,
 * and the two slots hold its inputs, which are cast back on each call. Most actions start an
 * activity, reset the video view model or forward a state value to a callback, and then return
 * Unit. Kind 3 returns a Boolean instead.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.utils.AppUtils
import java.util.BitSet
import kotlin.jvm.functions.Function0

/**
 * Player screen callbacks. kind selects the action.
 */
class MediaScreenCallback(
    val kind: Int,
    val screenStartedRequest: Any?,
    val allPermissionsMustBeAllowed: Any?,
) : Function0<Any> {

    /**
     * Kind 1 puts the session state in the first slot and the context in the second.
     */
    constructor(context: Context, session: State<Session>) : this(1, session, context)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = screenStartedRequest as AudioPlayerViewModel
                val context = allPermissionsMustBeAllowed as Context
                // Loading does nothing, an error shows a dialog, ChallengeLoadState asks the view
                // model to fetch the info, and success opens its supportUrl in a VIEW intent.
                when (val state = viewModel.generalInfoUiState.value) {
                    is FetchLoading -> {}

                    is UseCaseError -> {
                        AppUtils.showErrorDialog(context, state.message)
                    }

                    is ChallengeLoadState -> {
                        viewModel.getGeneralInfoState()
                    }

                    is UseCaseSuccess -> {
                        context.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse((state.data as GeneralInfo).supportUrl))
                        )
                    }
                }
            }

            1 -> {
                val context = allPermissionsMustBeAllowed as Context
                val session = (screenStartedRequest as State<Session>).value
                context.startActivity(Intent(context, FeedbackActivity::class.java).apply {
                    // With both flags, if a FeedbackActivity already exists in the task, the
                    // activities above it are cleared and it receives the intent, so no new
                    // instance is created. The session extra needs Session to be Parcelable or
                    // Serializable for putExtra to accept it.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("SESSION", session)
                })
            }

            2 -> {
                val viewModel = screenStartedRequest as VideoPlayerViewModel
                val state = allPermissionsMustBeAllowed as () -> Unit
                // The view model flags, the request's bit set and its index of -1 are all reset
                // before the release and the other resets. The passed callback runs last, after
                // every one of them.
                viewModel.labeledContentPadding = false
                viewModel.cancelByOutsideTouch = false
                viewModel.mandatoryPermissionRequest = false
                viewModel.listSize = false
                viewModel.initializePlayerService = false
                viewModel.onPrimaryAudioEvent = false
                val request = viewModel.screenStartedRequest
                (request.flags as BitSet).clear()
                request.index = -1
                viewModel.retryMediaPlayerRelease(false)
                viewModel.trackManager3rdParty(0)
                viewModel.setAuxButtonActive(StopSessionAction.IDLE)
                viewModel.setHighlightColor()
                state()
            }

            3 -> {
                // True only when both flags are false: false and false give true, while true and
                // false give false.
                return (screenStartedRequest as MutableState<Boolean>).value.not() &&
                    (allPermissionsMustBeAllowed as MutableState<Boolean>).value.not()
            }

            4 -> {
                val isNoBackgroundMusic = screenStartedRequest as (Boolean) -> Unit
                // The callback receives the negation, so a state of true passes false.
                isNoBackgroundMusic((allPermissionsMustBeAllowed as State<Boolean>).value.not())
            }

            5 -> {
                val viewModel = screenStartedRequest as VideoPlayerViewModel
                val renderPlayerView = allPermissionsMustBeAllowed as (Boolean) -> Unit
                // The media player is released before the view is told to render.
                viewModel.releaseMediaPlayer()
                renderPlayerView(true)
            }

            else -> {
                // Any kind above 5 lands here and hands the quick tap to the dialog callback.
                val renderComposeDialog = screenStartedRequest as (QuickTap) -> Unit
                renderComposeDialog(allPermissionsMustBeAllowed as QuickTap)
            }
        }
        return Unit
    }
}
