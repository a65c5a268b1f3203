package com.briroria.tappingsolution.screens.home.challenges

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.g_2.composed
import app.compose.tiles.ChallengeCard
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.composables.TryPremium
import theme.Dimens

/**
 * The challenges tab's in-progress section (the animated content of ChallengeScreenContent): its
 * heading and the row of the user's active challenges.
 */
class UserChallengesContent(
    private val context: Context,
    private val userChallengesState: State<List<Challenge>>,
    private val viewModel: ChallengesViewModel,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composed(composer) {
        Column {
            AppComposables.TitleText(
                stringResource(R.string.challenge_in_progress), null, null, 0L, null, 0L, true, 0,
                { DashboardDetailsListActivity.start(context = context, detailsListEnum = DetailsListEnum.CHALLENGES_IN_PROGRESS) },
                composer, 0, 0
            )
            AppComposables.ListItems(
                userChallengesState.value,
                ChallengesRowContent(userChallengesState, context, viewModel),
                composer, 0
            )
        }
    }
}

/**
 * A card of the challenges tab's grid (kind 0): the challenge's picture and badges; a tap opens
 * its details.
 */
class ChallengesListLambda(
    private val kind: Int,
    private val viewModel: ChallengesViewModel,
    private val context: Context,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(item: Any?, composer: Composer, changed: Int) = composed(composer) {
        val challenge = item as Challenge
        ChallengeCard(
            modifier = Modifier.aspectRatio(1.504f),
            challenge = challenge,
            enabled = viewModel.isUserSubscribed(),
            onClick = { openChallengeDetail(context, challenge) },
        )
    }
}

/**
 * The challenges tab's footer (kind 0), shown to users without premium: the upgrade banner, its
 * offer chosen by the state given.
 */
class ChallengeLambda(
    private val state: State<Boolean>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composed(composer) {
        TryPremium(
            triggeringFeature = TriggeringFeature.CHALLENGE,
            isFreeTrialEligible = state.value,
            modifier = Modifier.padding(
                start = Dimens.horizontalPadding.dp,
                end = Dimens.horizontalPadding.dp,
                top = Dimens.horizontalPadding.dp,
            ),
        )
    }
}

/** Opens a challenge's details, as the challenges tab does. */
fun openChallengeDetail(context: Context, challenge: Challenge) {
    ChallengesDetailActivity.start(context = context, challenge = challenge, screenViewSource = ScreenViewSource.CHALLENGES)
}

/** The in-progress row's leading edge: a spacer of the tab's side padding, so cards scroll to the screen edge. */
@Composable
fun emptyStateContent() = Spacer(modifier = Modifier.width(Dimens.horizontalPadding.dp))

/** The in-progress row's trailing edge, as [emptyStateContent]. */
@Composable
fun loadingStateContent() = Spacer(modifier = Modifier.width(Dimens.horizontalPadding.dp))
