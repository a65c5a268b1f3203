/*
 * Runs one of three actions chosen by kind: kind 0 recomputes whether the selected deck is
 * unlocked and writes the result into the UI state, kind 1 asks the view model to refresh its lock
 * state, and any other kind finishes the activity.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CardDeckActivityCallback implements Function0 {
    public final int kind;
    public final CardDeckActivity activity;

    public CardDeckActivityCallback(CardDeckActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CardDeckActivity cardDeckActivity = this.activity;
        switch (kind) {
            case 0:
                {
                    int debugFlags = CardDeckActivity.CUSTOM_DECK_DEBUG_FLAGS;
                    CardDeckViewModel cardDeckViewModel = cardDeckActivity.getViewModel();
                    cardDeckViewModel.getClass();
                    // Computed once, before the loop, so every retry below reuses the same unlock
                    // result instead of asking the view model again.
                    boolean isSelectedDeckUnlocked = cardDeckViewModel.isSelectedDeckUnlocked();
                    MutableStateFlow mutableState = cardDeckViewModel.mutableState;
                    Object current;
                    CardDeckUiState cardDeckUiState;
                    // Retry until the state is swapped without a concurrent change
                    do {
                        Object value;
                        // Reread on each pass; compareAndSet succeeds only if the flow still holds
                        // a value equal to this one, otherwise the copy is rebuilt from the newer
                        // state. The copy keeps every field but three: the fifth argument becomes
                        // false when the deck is unlocked and otherwise keeps getShowSnackBar(),
                        // the seventh is always false, and the ninth takes the unlock result.
                        current = value = mutableState.getValue();
                        cardDeckUiState = (CardDeckUiState) value;
                    } while (!mutableState.compareAndSet(current,
                            cardDeckUiState.copy(cardDeckUiState.getTappingMeditationCount(), cardDeckUiState.getCardDeckLoading(), cardDeckUiState.getCardDecks(), cardDeckUiState.getSelectedCardDeck(),
                                    isSelectedDeckUnlocked ? false : cardDeckUiState.getShowSnackBar(), cardDeckUiState.getFreeDraw(), false, cardDeckUiState.getCanSeeCard(),
                                    isSelectedDeckUnlocked, cardDeckUiState.getHasCompletedFreeTrial(), cardDeckUiState.getSelectedCard(), cardDeckUiState.getShowWrapperCard(), cardDeckUiState.getHasPopped())));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int debugFlags = CardDeckActivity.CUSTOM_DECK_DEBUG_FLAGS;
                    cardDeckActivity.getViewModel().refreshLockState();
                    return Unit.INSTANCE;
                }
            default:
                {
                    int debugFlags = CardDeckActivity.CUSTOM_DECK_DEBUG_FLAGS;
                    cardDeckActivity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
