/*
 * Serves as a two-argument callback with two unrelated jobs, picked by caseIndex. Case 0 turns the
 * header number from a DetailsListUiState state into a label string. Any other value flips a
 * card's favorite status through the activity's card deck view model.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import androidx.compose.runtime.t2_2;
import androidx.lifecycle.y0_2;

import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;

import details.DetailsListUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CountLabelOrToggle implements Function2 {
    public final int caseIndex;
    public final Object holder;

    public CountLabelOrToggle(Object holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                t2_2 uiState = (t2_2) this.holder;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) first;
                int defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS;
                androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
                composerImpl.Y(578062863);
                // A null state and a null header both end as an empty label. Only a present header
                // reaches y_2.z with its int value.
                DetailsListUiState detailsListUiState = (DetailsListUiState) uiState.getValue();
                String label = null;
                Number header = detailsListUiState != null ? detailsListUiState.header : null;
                if (header == null) {
                    composerImpl.Y(-1748051789);
                } else {
                    // The two branches pass different keys to Y, -1748051789 and -1748051788. Each
                    // Y call in this case is followed by its own q(false).
                    composerImpl.Y(-1748051788);
                    label = androidx.work.y_2.z(composerImpl, header.intValue());
                }
                composerImpl.q(false);
                // A null result from y_2.z also becomes an empty string, so this case never
                // returns null.
                String result = label == null ? "" : label;
                composerImpl.q(false);
                return result;
            }
            default: {
                y0_2 cardDeckViewModel = ((DashboardDetailsListActivity) this.holder).cardDeckViewModel;
                int cardId = ((Integer) first).intValue();
                boolean isFavorite = ((Boolean) second).booleanValue();
                int defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS;
                // second is the current favorite flag: true removes the card and false adds it.
                // For example, (7, true) removes card 7 from the favorites.
                if (isFavorite) {
                    ((CardDeckViewModel) cardDeckViewModel.getValue()).removeCardFavorite(cardId);
                } else {
                    ((CardDeckViewModel) cardDeckViewModel.getValue()).addCardFavorite(cardId);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
