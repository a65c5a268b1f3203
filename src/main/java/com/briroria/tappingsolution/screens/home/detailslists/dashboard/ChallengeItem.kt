/*
 * Renders the challenge row at one lazy-list index. It casts the list element to Challenge, keeps
 * a remembered favorite flag for that row, and derives join, session and completion values from
 * the challenge and its userChallenge. These go to ChallengeTile together with a remembered
 * ChallengeTileActionHandler. The handler is given the favorite state, the six boolean states and
 * selectionState, and it is rebuilt only when context, item, viewModel or index changed. When the
 * composer reports nothing to redo, the previous output is kept.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.utils.BooleanUtils
import com.briroria.tappingsolution.utils.BooleanUtils2

import tiles.ChallengeTile

class ChallengeItem(
    private val challengeList: List<Any?>,
    private val viewModel: DashboardDetailsListViewModel,
    private val context: Context,
    private val joinedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val selectionState: t1_2
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Track which of the scope and index arguments changed since the last composition
        var dirty = changed
        // When the caller's mask has no bit in 6, the composer compares the scope with its stored
        // value. It records 4 if the scope differs and 2 if it is the same; otherwise the caller's
        // bits stand.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            // The index gets the same check in the 0x30 field. With changed = 0 and an unchanged
            // scope and index, dirty ends as 2 or 16 = 18.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The first argument is false only when dirty masked with 0x93 equals 146. For dirty = 18
        // the masked value is 18, so the body runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // This throws if index is outside challengeList. The cast below throws if the element
            // is not a Challenge.
            val entry = challengeList[index]
            composer.startReplaceGroup(-1093372275)
            val item = entry as Challenge
            // rememberedValue reads the group's slots in order. This first read is the favorite
            // state and the later read is the handler, so swapping the two reads would swap what
            // each slot holds.
            var rememberedFavorite = composer.rememberedValue()
            if (rememberedFavorite === Composer.Empty) {
                // The state is built only while the slot is empty. A favorite of 1 gives true and
                // any other value gives false, and later changes to item.favorite do not reset it.
                rememberedFavorite = mutableStateOf(item.favorite == 1)
                composer.updateRememberedValue(rememberedFavorite)
            }
            val isFavorite = rememberedFavorite as MutableState<Boolean>

            // Determine if the current challenge has been completed
            val isCompleted =
                item.userChallenge?.isChallengeJustCompleted(BooleanUtils2.orZero(item.userChallenge?.totalSessions))
            // When userChallenge is null, isCompleted is null, and that null is what
            // BooleanUtils.orFalse receives.
            val isJustCompleted = BooleanUtils.orFalse(isCompleted)

            // Image and progress data
            val imageUrl = item.imageUrl

            // Total number of challenge joins, zero when missing
            val totalJoins = BooleanUtils2.orZero(item.totalJoins)

            // Total number of sessions of the user's challenge, zero when missing
            val sessionsEntered = BooleanUtils2.orZero(item.userChallenge?.totalSessions)

            // Number of completed sessions, zero when missing
            val sessionsComplete = BooleanUtils2.orZero(item.userChallenge?.completedSessions)

            // Access the completion date string
            val completionDate = item.userChallenge?.completedDate ?: ""
            // trayOpen is derived from the remembered favorite state on every composition, not
            // from item.favorite.
            val trayOpen = isListExpanded(isFavorite)
            val isEligibleForReward = item.isChallengeFree()
            val isLabelVisible = viewModel.isOnline()
            val modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()

            // Recreate the action handler only when one of its inputs changed
            val invalid = composer.changedInstance(context) or composer.changedInstance(item) or
                // Kotlin's or does not short-circuit, so every changed check runs each time. The
                // index part is true when dirty's 0x30 bits equal 32. With 16, the value is 16 xor
                // 48 = 32, which is not above 32, so an unchanged index adds nothing.
                composer.changedInstance(viewModel) or
                ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
            var onAction = composer.rememberedValue()
            // When nothing changed and a handler is stored, the stored one is reused, so
            // ChallengeTile gets the same instance across recompositions.
            if (invalid || onAction === Composer.Empty) {
                onAction = ChallengeTileActionHandler(
                    context,
                    item,
                    viewModel,
                    index,
                    isFavorite,
                    joinedState,
                    expandedState,
                    pendingState,
                    loadingState,
                    sheetState,
                    menuState,
                    selectionState
                )
                composer.updateRememberedValue(onAction)
            }
            // Arguments are positional. The literal false between trayOpen and isEligibleForReward
            // is the same for every row.
            ChallengeTile(
                imageUrl,
                totalJoins,
                sessionsEntered,
                sessionsComplete,
                completionDate,
                modifier,
                isJustCompleted,
                trayOpen,
                false,
                isEligibleForReward,
                isLabelVisible,
                onAction as (Any?) -> Unit,
                composer,
                196608,
                0,
                256
            )
            // This closes the group opened by startReplaceGroup and must stay on this path before
            // the return.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // This is reached only when shouldExecute returned false.
        composer.skipToGroupEnd()
    }
}
