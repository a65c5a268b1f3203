package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.challenges.challengedetails.ChallengesDetailActivity

/**
 * ChallengeTileActionHandler is a class that handles user actions within a challenge tile.
 * It implements the `(TileAction) -> Unit` lambda,
 * allowing it to respond to the different types of actions (click, favorite or delete) related to
 * a specific challenge.
 *
 * @param context The context for navigation and string lookups.
 * @param challenge The specific challenge item being interacted with.
 * @param model The `DashboardDetailsListViewModel` instance to manage favorite actions.
 */
class ChallengeTileActionHandler(
    private val context: Context,
    private val challenge: AllChallenges,
    private val model: DashboardDetailsListViewModel,
    private val index: Int,
    private val favoriteFlag: MutableState<Boolean>,
    private val flagEleven: MutableState<Boolean>,
    private val challengeState:  MutableState<AllChallenges>,
    private val searchQuery:  MutableState<String>,
    private val stringStateB:  MutableState<String>,
    private val stringStateC:  MutableState<String>,
    private val stringStateD:  MutableState<String>,
    private val intStateB: MutableState<Int>,
): (TileAction) -> Unit {

    /**
     * Invoked when a `TileAction` is triggered on the challenge tile.
     * Depending on the action, it will either navigate, store the data for the delete action,
     * or update the favorite status of the challenge.
     *
     * @param tileAction The action from the user performed on the tile.
     */
    override fun invoke(tileAction: TileAction) {
        when (tileAction) {

            // The toggle reads favoriteFlag, not challenge.favorite. A null title is sent as "",
            // and premium is the inverse of isChallengeFree.
            TileAction.FAVORITE -> {
                // Toggles the favorite state of the challenge through the viewmodel.
                model.toggleFavorite(
                    id = challenge.challengeId.toInt(),
                    type = MediaTypes.CHALLENGE,  // The type of media, in this case, a challenge.
                    title = challenge.title ?: "",
                    currentFavorite = readFlagValueAlt(favoriteFlag),  // The current favorite status of the challenge.
                    premium = !challenge.isChallengeFree,
                    success = { x ->
                        if (x) {
                            // Toggles the favorite state and updates the challenge data if the operation is successful.
                            setFlagSeven(favoriteFlag, !readFlagValueAlt(favoriteFlag))
                            // This reads the flag after the flip, so it stores the new value. For
                            // example, false becomes true and favorite becomes 1. A success value
                            // of false leaves both the flag and challenge unchanged.
                            challenge.favorite = if (readFlagValueAlt(favoriteFlag)) 1 else 0
                        }
                    },
                )
            }

            // Every click opens the detail screen for the whole challenge object.
            TileAction.CLICK -> {
                // Navigates to the `ChallengesDetailActivity` for the selected challenge.
                ChallengesDetailActivity.start(context, challenge)
            }

            // Writes the same kind of states as the series tile handler, but with
            // challenge-specific strings.
            TileAction.DELETE -> {
                // Stores the challenge, its index and the texts shown for the delete action.
                setFlagEleven(flagEleven, true)
                setChallengeState(challengeState, challenge)
                setSearchQuery(searchQuery, context.getString(R.string.titleOnlyChallenges))
                setStringStateB(stringStateB, context.getString(R.string.titleChallenges))
                setStringStateC(stringStateC, context.getString(R.string.screenId))
                setStringStateD(stringStateD, context.getString(R.string.clickTile))
                // The index is written last here, while the series handler writes it before the
                // strings.
                setIntStateB(intStateB, index)
            }
        }
    }
}
