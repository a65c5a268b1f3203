/*
 * Composes one row of a lazy list per call and picks the card by the kind fixed at construction. A
 * sub-category card can be locked, a media session card shows a formatted duration, and a date
 * group lists Progress entries. Each call gets the item scope, row index, composer and changed
 * mask, and builds dirty bits from them. It skips the row when P allows, and otherwise reads
 * items[index]. The click callback is cached in the composer through M and j0.
 */
package com.briroria.tappingsolution.screens.home.audiobooks

import android.content.Context
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.l_2
import androidx.compose.ui.o_2
import androidx.work.y_2
import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.MutableStateCallback
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel
import com.briroria.tappingsolution.screens.home.dashboard.MediaLaunchAction
import com.briroria.tappingsolution.utils.AppUtils
import d0.u1_2
import details.DetailsListUiState
import gs.m
import app.theme.AppTheme
import app.compose.tiles.MediaCardsKt
import app.compose.tiles.SessionCardsKt

/**
 * Lazy list item content. [kind] selects what is rendered: an audiobook sub-category card (0), a media session
 * card (1) or a session date group (any other value).
 */
class AudioPlayerControllersKt(items: List<*>, holder: Any?, extra: Any?, kind: Int) :
    m<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Read on every invoke call, so the meaning of holder and extra changes with it.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Indexed directly by the row index, so it must hold at least index + 1 elements whenever a
     * row is composed.
     */
    @JvmField
    val items: List<*> = items

    /**
     * Cast per kind: AudiobooksViewModel for 0, DashboardViewModel for 1 and DetailsListUiState
     * otherwise; any other type throws ClassCastException.
     */
    @JvmField
    val holder: Any? = holder

    /**
     * A Context for kinds 0 and 1; for other kinds it is cast to b1_2 and handed to
     * MutableStateCallback.
     */
    @JvmField
    val extra: Any? = extra

    /**
     * Receives the item scope, the row index, the composer and the changed mask, in that order,
     * and always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = (p4 as Number).toInt()
                val context = extra as Context
                val viewModel = holder as AudiobooksViewModel
                // Recompute the dirty bits for the item scope and the index.
                var dirty: Int
                // When the low three bits of changed are clear, g(itemScope) supplies 4 or 2. For
                // example, changed = 0 with g true gives dirty = 4.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // The index gets the same treatment in bits 0x30: 32 when e(index) is true, else
                // 16.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as e0_2).e(index)) 32 else 16
                }
                var isLocked = true
                // 0x93 keeps bit 0, bit 7 and the 2 and 16 bits. For example, changed = 0x80 with
                // g and e false gives 0x80 | 2 | 16 = 0x92 = 146, so shouldRender is false.
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                if (composerImpl.P(dirty and 1, shouldRender)) {
                    val category = items[index] as TappingSubCategory
                    // The group opened here with its key is closed by q(false) before the branch
                    // returns; each kind uses its own key.
                    composerImpl.Y(-956941336)
                    val horizontalPadding = AppTheme.spacingMedium
                    val modifier: o_2 = b_2.e(l_2.a, horizontalPadding, 0.0f, 2, 1.0f)
                    // The card stays locked unless onboarding is complete or the category is free;
                    // a paid category for a user still onboarding stays locked.
                    if (viewModel.userManager.isOnboardingComplete() || category.isFree) {
                        isLocked = false
                    }
                    // Uses non-short-circuit or, so i runs on all three values every time. A new
                    // SubCategoryClickAction is stored only when one reports true or M returns the
                    // i_2.a marker.
                    val argumentsChanged =
                        composerImpl.i(viewModel) or composerImpl.i(category) or composerImpl.i(context)
                    var onClick = composerImpl.M()
                    if (argumentsChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = SubCategoryClickAction(0, viewModel, category, context)
                        composerImpl.j0(onClick)
                    }
                    MediaCardsKt.AudiobookSubCategoryCard(
                        modifier, category, isLocked, onClick as Function1<*, *>, composer, 6
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            1 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = (p4 as Number).toInt()
                val context = extra as Context
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as e0_2).e(index)) 32 else 16
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                if (composerImpl.P(dirty and 1, shouldRender)) {
                    // The single slot is filled with the formatted media length before y_2.y
                    // resolves R.string.session_duration_text with it.
                    val formatArgs = arrayOfNulls<Any>(1)
                    val media = items[index] as TappingMedia
                    composerImpl.Y(-826487122)
                    val isOnboardingComplete = (holder as DashboardViewModel).userManager.isOnboardingComplete()
                    val mediaTitle = media.mediaTitle
                    formatArgs[0] = AppUtils.formatDuration(media.mediaLengthSec)
                    val durationText = y_2.y(R.string.session_duration_text, formatArgs, composer)
                    val mediaAuthorName = media.mediaAuthorName
                    val mediaImageUrl = media.mediaImageUrl
                    val mediaNew = media.isMediaNew
                    val mediaFree = media.isMediaFree
                    // Because && binds tighter than ||, e(index) is consulted only when bit 0x40
                    // of dirty is set. Otherwise index bits of 32 count as changed and 16 does
                    // not.
                    val argumentsChanged = composerImpl.i(context) or composerImpl.i(media) or
                        (((dirty and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (dirty and 0x30) == 32)
                    var onClick = composerImpl.M()
                    if (argumentsChanged || onClick === androidx.compose.runtime.i_2.a) {
                        // Rebuilt whenever context, media or the index changes, so the action
                        // always carries the row's current position.
                        onClick = MediaLaunchAction(context, media, index, 0)
                        composerImpl.j0(onClick)
                    }
                    SessionCardsKt.SessionCard(
                        null, isOnboardingComplete, media, mediaTitle, durationText, mediaAuthorName, mediaImageUrl,
                        mediaNew, mediaFree, false, null, onClick as Function0<*>, composer, 805306368, 1025
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = (p4 as Number).toInt()
                val uiState = holder as DetailsListUiState
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as e0_2).e(index)) 32 else 16
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                if (composerImpl.P(dirty and 1, shouldRender)) {
                    val item = items[index]
                    composerImpl.Y(-181825886)
                    val pair = item as Pair<*, *>
                    val modifier: o_2 = u1_2.d(l_2.a, 1.0f)
                    val sessionDate = pair.first as String
                    // The second value is expected to be a list of progress entries; anything else shows none.
                    val progress: List<Progress> = (pair.second as? List<*>)?.map { it as Progress } ?: emptyList()
                    // True for rows 0, 1 and 2.
                    val isFirstItems = index < 3
                    // Measured against uiState.listItems rather than items; with 5 listItems only
                    // index 4 is last.
                    val isLast = index == uiState.listItems.size - 1
                    // isPremium is a function, invoked on every composition of the row, and its
                    // result must be a Boolean.
                    val isPremium = uiState.isPremium.invoke() as Boolean
                    var onClick = composerImpl.M()
                    // Unlike kinds 0 and 1, this callback is created only when M returns i_2.a. A
                    // row that already stored one keeps it even if extra changes.
                    if (onClick === androidx.compose.runtime.i_2.a) {
                        onClick = MutableStateCallback(2, extra as b1_2)
                        composerImpl.j0(onClick)
                    }
                    MediaCardsKt.SessionDateGroup(
                        modifier, isFirstItems, sessionDate, progress, isLast, isPremium, onClick as Function0<*>,
                        composer, 1572870
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
