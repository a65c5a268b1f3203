/*
 * Click handler that starts an automatic card pick for a deck and replaces any pick already
 * running. Invoking it reads the current UI state, asks handleDeckSelection whether to go on, and
 * if so cancels the job held in jobRef and stores a new coroutine that runs pickForMe with the
 * captured arguments.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.pager.PagerState
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Implements () -> Unit so an instance can be passed wherever a no-argument callback is expected.
 */
class PickForMeAction(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val deck: CardDeck?,
    private val stateProvider: () -> CardDeckUiState,
    private val onUpdate: (CardDeckUiState) -> Unit,
    private val onSelect: (CardDeck) -> Unit,
    private val onCancel: () -> Unit,
    private val scope: CoroutineScope,
    private val pickCount: Int,
    private val pagerState: PagerState,
    private val cards: List<TappingCard>,
    private val onResult: (CardDeck?) -> Unit
) : () -> Unit {
    override fun invoke() {
        val state = this.stateProvider()
        // jobRef is a shared mutable holder, so successive invocations see and cancel each other's
        // job.
        val job = this.jobRef.element
        this.deck?.let {
            // pickForMe starts only when handleDeckSelection returns true; with a null deck
            // nothing happens.
            val canStart = !handleDeckSelection(state, onUpdate, it, onSelect, onCancel)
            if (!canStart) {
                job?.cancel()
                this.jobRef.element = this.scope.launch {
                    // The state passed in is the snapshot read at the start of invoke, not re-read
                    // inside the coroutine.
                    pickForMe(
                        pickCount,
                        pagerState,
                        cards,
                        onSelect,
                        it,
                        state,
                        onUpdate,
                        onResult
                    )
                }
            }
        }
    }
}
