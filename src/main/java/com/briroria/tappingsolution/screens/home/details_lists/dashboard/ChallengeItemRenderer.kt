/*
 * Draws one challenge tile for a given list index, reading counts, dates and flags from the
 * challenge at that index and building its action handler. Favorite state is kept per list
 * position. The removal-dialog states and the index of the meditation to clear come in through the
 * constructor and are passed to every handler this renderer builds, so all tiles share one set of
 * dialog state that the caller owns. renderItem must run in a composable context with an index
 * inside items.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.screens.tiles.ChallengeTile

class ChallengeItemRenderer(
    private val items: List<AllChallenges>,
    private val viewModel: DashboardDetailsListViewModel,
    private val context: Context,
    private val confirmDeleteShown: MutableState<Boolean>,
    private val challengeToClear: MutableState<AllChallenges?>,
    private val removalDialogTitle: MutableState<String>,
    private val removalDialogMessage: MutableState<String>,
    private val removalDialogActionTitle: MutableState<String>,
    private val removalDialogDismissTitle: MutableState<String>,
    private val meditationToClearIndex: MutableState<Int>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // items[index] throws when the index is outside the list, so indices must come from this
        // same list.
        val item = items[index]
        // Remembered without keys, so it is seeded once from favorite == 1 and kept across
        // recompositions: 1 gives true, while 0 or 2 give false. Later changes to item.favorite do
        // not reseed it.
        val localFavorite = remember {
            mutableStateOf(item.favorite == 1)
        }
        val imageUrl = item.imageUrl
        val totalJoins = item.totalJoins.toInt()
        val totalSessions = item.userChallenge.totalSessions.toInt()
        val completedSessions = item.userChallenge.completedSessions.toInt()
        // A null completed date is passed to the tile as an empty string.
        val completedDate = item.userChallenge.completedDate ?: ""
        val justCompleted = item.userChallenge.isChallengeJustCompleted(totalSessions)
        val isFavorite = localFavorite.value
        val modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 0.dp)
            .fillMaxWidth()
            .wrapContentSize()
        val isChallengeFree = item.isChallengeFree
        val isEnabled = viewModel.isChallengeEnabled()
        // Rebuilt only when context, item, viewModel or index changes. It holds the same
        // localFavorite object that the tile reads through isFavorite, so a value stored there
        // shows on the next recomposition.
        val onTileAction = remember(context, item, viewModel, index) {
            ChallengeTileActionHandler(
                context = context,
                challenge = item,
                viewModel = viewModel,
                index = index,
                localFavorite = localFavorite,
                confirmDeleteShown = confirmDeleteShown,
                challengeToClear = challengeToClear,
                removalDialogTitle = removalDialogTitle,
                removalDialogMessage = removalDialogMessage,
                removalDialogActionTitle = removalDialogActionTitle,
                removalDialogDismissTitle = removalDialogDismissTitle,
                meditationToClearIndex = meditationToClearIndex
            )
        }

        ChallengeTile(
            imageUrl = imageUrl,
            numberOfEnrollments = totalJoins,
            totalChallengeDays = totalSessions,
            currentProgress = completedSessions,
            lastCompletedDate = completedDate,
            modifier = modifier,
            justCompleted = justCompleted,
            isFavorite = isFavorite,
            isChallengeFree = isChallengeFree,
            isEnabled = isEnabled,
            onTileAction = onTileAction
        )
    }
}
