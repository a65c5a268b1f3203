/*
 * A one-argument callback whose behaviour depends on which constructor built it. The first
 * constructor takes a PlayerViewModel, a state holding a MediaControllerState, a z0_2 value and
 * kind 0 or 1. Both kinds pass the Float argument as an Int to handleRateDialogState, together
 * with the current controller state and h1_2.j() of that value. The second constructor fixes kind
 * 2 for a favourite toggle: it stores the Boolean in the given state and then reports a favourite
 * or unfavourite event.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.z0_2
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import playback.MediaControllerState

class QuickTapCallback : (Any?) -> Unit {
    /**
     * Holds a view model of either type. invoke casts it back according to kind, so kind must
     * match the constructor that was used.
     */
    private val owner: Any
    private val state: MutableState<*>
    private val value: Any?
    private val kind: Int

    constructor(viewModel: PlayerViewModel, state: MutableState<*>, value: z0_2, kind: Int) {
        this.owner = viewModel
        this.state = state
        this.value = value
        this.kind = kind
    }

    constructor(viewModel: QuickTapViewModel, quickTap: QuickTap, isPlayerVisible: MutableState<Boolean>) {
        owner = viewModel
        state = isPlayerVisible
        value = quickTap
        kind = 2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val viewModel = owner as PlayerViewModel
                val sliderState = value as z0_2
                val newPosition = arg as Float
                // toInt truncates toward zero, so an argument of 3.7f is passed as 3.
                viewModel.handleRateDialogState(state.value as MediaControllerState, newPosition.toInt(), (sliderState as h1_2).j())
            }
            1 -> {
                val viewModel = owner as PlayerViewModel
                val sliderState = value as z0_2
                val newPosition = arg as Float
                viewModel.handleRateDialogState(state.value as MediaControllerState, newPosition.toInt(), (sliderState as h1_2).j())
            }
            else -> {
                val viewModel = owner as QuickTapViewModel
                val quickTap = value as QuickTap
                val isFavorite = arg as Boolean
                (state as MutableState<Boolean>).value = isFavorite
                val title = quickTap.title
                val quickTapId = quickTap.id
                val categoryTitle = quickTap.parentCategory?.categoryTitle
                val subCategoryTitle = quickTap.parentSubCategory?.subCategoryTitle
                val authorName = quickTap.author?.authorName
                // A free quick tap is reported with isPremium false.
                val isPremium = !quickTap.isFree()
                val brazeManager = viewModel.brazeManager
                if (isFavorite) {
                    viewModel.amplitudeManager3.trackQuickTapFavorited(title, categoryTitle, subCategoryTitle, authorName, isPremium, quickTapId)
                    // The custom attribute array changes only when brazeManager.enabled is true
                    // and brazeUser is non-null. Otherwise only the amplitudeManager3 event is
                    // sent.
                    if (brazeManager.enabled) {
                        brazeManager.brazeUser?.addToCustomAttributeArray("Favorited Quick Taps", title)
                    }
                } else {
                    viewModel.amplitudeManager3.trackQuickTapUnfavorited(title, categoryTitle, subCategoryTitle, authorName, isPremium, quickTapId)
                    if (brazeManager.enabled) {
                        brazeManager.brazeUser?.removeFromCustomAttributeArray("Favorited Quick Taps", title)
                    }
                }
            }
        }
    }
}
