/*
 * Maps a tile action from the dashboard's challenge list to one of three effects, chosen by the
 * action's ordinal: a favorite toggle through the view model, filling a removal confirmation
 * dialog, or opening the challenge details. The dialog branch only writes into the state holders
 * passed in at construction and never reads them back. Whatever composition reads showDialog and
 * the text holders is what actually shows the dialog. Every field is a val, so one instance serves
 * exactly one challenge at one list position.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.foundation.text.input.internal.x1_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.z0_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.utils.AppUtils
import intents.SettingsIntents

/**
 * Handler for challenge tile actions.
 *
 * - First action: passes the challenge and its joined state to [joinAction]
 * - Second action: fills the state of the removal confirmation dialog
 * - Third action: opens the challenge details screen
 */
class ChallengeTileActionHandler(
    val context: Context,
    val challenge: Challenge,
    val joinAction: DashboardDetailsListViewModel,
    val position: Int,
    val joinedState: b1_2<Any?>,
    val showDialog: b1_2<Any?>,
    val selectedChallenge: b1_2<Any?>,
    val dialogTitle: b1_2<Any?>,
    val dialogMessage: b1_2<Any?>,
    val confirmButtonText: b1_2<Any?>,
    val cancelButtonText: b1_2<Any?>,
    val positionState: z0_2
) : Function1<TileAction, Unit> {

    /**
     * Handles tile actions based on the action's ordinal.
     *
     * @param tileAction The action to perform
     */
    @Override
    override fun invoke(tileAction: TileAction) {
        // Dispatch is on the ordinal rather than on the enum constants, so reordering TileAction's
        // constants changes which branch runs.
        when (tileAction.ordinal) {
            0 -> {
                val challengeId = AppUtils.intOrZero(challenge.challengeId)
                val mediaType = MediaTypes.CHALLENGE
                val title = challenge.title
                // The cast requires joinedState to hold a non-null Boolean; null or another type
                // throws ClassCastException here, before the view model is called.
                val isJoined = joinedState.value as Boolean
                val isNotFree = !challenge.isChallengeFree
                // Passed as the final argument of toggleMediaFavorite below; it is built over the
                // same challenge and joinedState read above.
                val success = x1_2(9, challenge, joinedState)
                joinAction.toggleMediaFavorite(
                    challengeId,
                    mediaType,
                    title,
                    isJoined,
                    isNotFree,
                    success
                )
            }
            1 -> {
                // Only state is written in this branch; nothing is removed here, and the selected
                // challenge and position are stored for whoever handles the dialog's buttons.
                showDialog.value = true
                selectedChallenge.value = challenge
                // All four texts are read from string resources through context at tap time, so
                // they follow the current locale.
                val text = context.getString(R.string.are_you_sure_you_want_to_remove_the_challenge)
                dialogTitle.value = text
                val text2 = context.getString(R.string.you_ll_be_able_to_rejoin_this_challenge_at_anytime)
                dialogMessage.value = text2
                val text3 = context.getString(R.string.remove_the_challenge)
                confirmButtonText.value = text3
                val text4 = context.getString(R.string.no_thanks_keep_in_progress)
                cancelButtonText.value = text4
                (positionState as h1_2).k(position)
            }
            2 -> {
                SettingsIntents.openChallenge(
                    context,
                    challenge,
                    ScreenViewSource.MY_CHALLENGES
                )
            }
            else -> {
                // Any TileAction whose ordinal is above 2 is not handled and throws
                // NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
