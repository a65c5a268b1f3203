/*
 * Shows the Challenge at the given index as a SessionCard. Counts, completion date and the
 * just-completed flag are read from the challenge's userChallenge, with nulls turned into zero or
 * an empty string. The favorite flag lives in remembered state that the card and the
 * ChallengeTileClickHandler both see. The handler also receives the caller's popup, navigation and
 * selection states, so actions on the card are carried out through that shared state.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.z0_2
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.utils.AppUtils
import tiles.SessionCard

@Composable
internal fun DashboardChallengeItem(
    challengeList: List<*>,
    viewModel: DashboardDetailsListViewModel,
    context: Context,
    showTappingToastMessage: MutableState<Boolean>,
    navigateToCardDecks: MutableState<Boolean>,
    forceJoinChallenge: MutableState<Boolean>,
    showChallengeSpecificPopup: MutableState<Boolean>,
    navigateToChallengeDetails: MutableState<Boolean>,
    selectedChallenge: MutableState<Challenge?>,
    forcedJoinListState: z0_2,
    index: Int
) {
    // The list is untyped, so the element at index must be a Challenge or this cast throws.
    val item = challengeList[index] as Challenge
    // This is true only when favorite is exactly 1. Keyed on the item, so list updates reset
    // it, and the handler gets this state.
    val isFavorite = remember(item) { mutableStateOf(item.favorite == 1) }
    // A null userChallenge makes this call null, and == true turns that into false. totalSessions
    // goes in through intOrZero because it may be null.
    val isJustCompleted = item.userChallenge?.isChallengeJustCompleted(
        AppUtils.intOrZero(
            item.userChallenge?.totalSessions
        )
    ) == true
    val imageUrl = item.imageUrl
    val totalJoins = AppUtils.intOrZero(item.totalJoins)
    val totalSessions = AppUtils.intOrZero(item.userChallenge?.totalSessions)
    val sessionsCompleted = AppUtils.intOrZero(item.userChallenge?.completedSessions)
    val completedDate = item.userChallenge?.completedDate ?: ""
    val isPremiumUser = viewModel.userSessionInteractor.isPremiumUser()
    val cardModifier = d0.u1_2.o(d0.u1_2.d(d0.c_2.u(Modifier, 0, 8), 1.0f))
    // The click handler is rebuilt only when one of its inputs changes
    val onAction = remember(context, item, viewModel, index) {
        ChallengeTileClickHandler(
            context,
            item,
            viewModel,
            index,
            isFavorite,
            showTappingToastMessage,
            navigateToCardDecks,
            forceJoinChallenge,
            showChallengeSpecificPopup,
            navigateToChallengeDetails,
            selectedChallenge,
            forcedJoinListState
        )
    }

    SessionCard(
        imageUrl,
        totalJoins,
        totalSessions,
        sessionsCompleted,
        completedDate,
        cardModifier,
        isJustCompleted,
        isFavorite.value,
        isFreeImage = item.isChallengeFree,
        isPremiumUser = isPremiumUser,
        onAction = onAction
    )
}
