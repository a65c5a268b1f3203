/*
 * Bundles four no-argument callbacks for the card-deck screen into one Function0 class, and
 * lambdaId picks which one invoke runs. Id 0 replaces the job kept in $isFlipped$delegate with the
 * one c0_2.y returns for a resetZoomPan block. Id 1 toggles a flipped flag and reports a button
 * flip. Id 2 runs a share of the selected deck that fires once per set flag. Id 3 snaps a rotation
 * to the nearest resting angle. The five-argument constructor takes the id from its caller and the
 * four-argument one always uses 3, so each field holds a different type per id and every branch
 * casts it back.
 */
package com.briroria.tappingsolution.screens.carddecks;

import deck.analytics.CardFlippedEvent;
import deck.analytics.DeckSharedEvent;

import android.content.Context;

import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction$FlipMethod;
import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;
import com.briroria.tappingsolution.utils.CardShareUtils;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.analytics.BrazeManager;

public final class CardDeckActionLambda implements Function0 {
    /**
     * Chooses the branch in invoke. Ids 0 to 2 come from the first constructor and 3 from the
     * second, and any value other than 0, 1 or 2 falls to the default branch.
     */
    public final int lambdaId;
    /**
     * Despite its name, this holds the first payload of whichever branch runs: the b0_2 value for
     * id 0, the card for 1, the UI-state supplier for 2 and the float setter for 3.
     */
    public final Object $cardDeck;
    /**
     * Every branch reads this through getValue or getOffset. It is the job slot for id 0, the
     * flipped flag for 1 and the Boolean gate for 2, and for id 3 it is passed to getOffset.
     */
    public final androidx.compose.runtime.b1_2 $isFlipped$delegate;
    public final Object $state;
    public final Object $viewModel;

    public CardDeckActionLambda(int i11, androidx.compose.runtime.b1_2 b1Var, Object obj, Object obj2, Object obj3) {
        this.lambdaId = i11;
        this.$cardDeck = obj;
        this.$isFlipped$delegate = b1Var;
        this.$state = obj2;
        this.$viewModel = obj3;
    }

    /**
     * Always builds an id-3 instance. Setter goes into $cardDeck, onFinished into $state and the
     * rotation into $viewModel, matching the casts in the default branch.
     */
    public CardDeckActionLambda(Function1 setter, Function0 onFinished, androidx.compose.runtime.b1_2 b1Var, androidx.compose.runtime.y0_2 rotationState) {
        this.lambdaId = 3;
        this.$cardDeck = setter;
        this.$state = onFinished;
        this.$isFlipped$delegate = b1Var;
        this.$viewModel = rotationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                kotlinx.coroutines.b0_2 b0Var = (kotlinx.coroutines.b0_2) this.$cardDeck;
                androidx.compose.runtime.b1_2 b1Var = (androidx.compose.runtime.b1_2) this.$state;
                androidx.compose.runtime.y0_2 y0Var = (androidx.compose.runtime.y0_2) this.$viewModel;
                androidx.compose.runtime.b1_2 b1Var2 = this.$isFlipped$delegate;
                // A job stored by an earlier call gets d(null) before the new one overwrites the
                // slot. With an empty slot that step is skipped.
                kotlinx.coroutines.e1_2 jobValue = (kotlinx.coroutines.e1_2) b1Var2.getValue();
                if (jobValue != null) {
                    jobValue.d(null);
                }
                // Storing the returned job in the same slot lets the next invocation reach it
                // through step 53.
                kotlinx.coroutines.e1_2 job = kotlinx.coroutines.c0_2.y(b0Var, null, null, new FlippableAndZoomableViewKt$flippableZoomable$1$resetZoomPan$1$1$1(b1Var, y0Var, null), 3);
                b1Var2.setValue(job);
                return Unit.a;
            case 1:
                TappingCard card = (TappingCard) this.$cardDeck;
                Function1 onEvent = (Function1) this.$state;
                CardDeck deck = (CardDeck) this.$viewModel;
                androidx.compose.runtime.b1_2 b1Var3 = this.$isFlipped$delegate;
                // The flag toggles even with a null card. Only the analytics event below depends
                // on the card being present.
                b1Var3.setValue(!(Boolean) b1Var3.getValue());
                if (card != null) {
                    // The flip is reported through onEvent with FlipMethod.BUTTON, pairing the
                    // deck with the flipped card.
                    onEvent.invoke(new CardFlippedEvent(deck, card, CardDeckAnalyticsAction$FlipMethod.BUTTON));
                }
                return Unit.a;
            case 2:
                Function0 cardDeckUiState = (Function0) this.$cardDeck;
                CardDeckViewModel cardDeckViewModel = (CardDeckViewModel) this.$state;
                Context context = (Context) this.$viewModel;
                androidx.compose.runtime.b1_2 b1Var4 = this.$isFlipped$delegate;
                // Nothing happens unless the flag is true, and it is cleared before sharing. A
                // second invocation before the flag is set again therefore does nothing.
                if ((Boolean) b1Var4.getValue()) {
                    b1Var4.setValue(Boolean.FALSE);
                    // The UI state is fetched from the supplier at call time, not when this object
                    // was built. With no selected deck the flag stays cleared and nothing is
                    // shared.
                    CardDeck it = ((CardDeckUiState) cardDeckUiState.invoke()).selectedCardDeck;
                    if (it != null) {
                        // The DeckSharedEvent goes to the view model and the marketing manager
                        // records the share before CardShareUtils.share is called.
                        cardDeckViewModel.handleAction(new DeckSharedEvent(it));
                        BrazeManager brazeManager = cardDeckViewModel.marketingManager;
                        brazeManager.markAppShared();
                        brazeManager.logShareSessionClicked();
                        // The subject fills the deck name into share_card_deck_subject. The last
                        // argument carries the same flag b1Var4 into the share helper's callback.
                        CardShareUtils.share(context,
                                context.getString(com.briroria.tappingsolution.R.string.share_card_deck_subject, it.getName()),
                                it.getShareDeeplinkUrl(), it.getShareImageUrl(), false,
                                new androidx.compose.foundation.lazy.l_2(10, b1Var4));
                    }
                }
                return Unit.a;
            default:
                Function1 setter = (Function1) this.$cardDeck;
                Function0 onFinished = (Function0) this.$state;
                androidx.compose.runtime.y0_2 rotationState = (androidx.compose.runtime.y0_2) this.$viewModel;
                // Snapping happens only when h1.b_2.c returns true for getOffset of the delegate
                // against 0L. Otherwise neither the setter nor onFinished is called.
                if (h1.b_2.c(CardDeckScreenKt.getOffset(this.$isFlipped$delegate), 0L)) {
                    // Snap the rotation to the closest of the resting angles
                    float current = ((androidx.compose.runtime.g1_2) rotationState).j();
                    float fallback = 0.0F;
                    // There are five candidates, and their order matters for ties (see the compare
                    // below).
                    Iterator iterator = ((Iterable) kotlin.collections.b0_2.j(new Float[]{0.0F, 180.0F, -180.0F,
                            360.0F, -360.0F})).iterator();
                    Object closest;
                    if (!iterator.hasNext()) {
                        closest = null;
                    } else {
                        closest = iterator.next();
                        if (iterator.hasNext()) {
                            float firstAngle = ((Number) closest).floatValue();
                            // The remainder keeps the sign of current. For current -190,
                            // normalized is -190 and the nearest candidate is -180 (distance 10),
                            // not 180 (distance 370). For current 400, normalized is 40 and the
                            // nearest candidate is 0.
                            float normalized = current % 360;
                            float minDistance = Math.abs(firstAngle - normalized);
                            do {
                                Object candidate = iterator.next();
                                float distance = Math.abs(((Number) candidate).floatValue() - normalized);
                                // The candidate is replaced only on a strictly smaller distance,
                                // so ties keep the earlier one. With normalized 90, both 0 and 180
                                // are 90 away, and 0 stays.
                                if (Float.compare(minDistance, distance) > 0) {
                                    closest = candidate;
                                    minDistance = distance;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    Float target = (Float) closest;
                    // The fallback of 0 is used only when no closest candidate was found.
                    setter.invoke(target != null ? target.floatValue() : fallback);
                    // onFinished runs only after the snapped angle has been handed to the setter.
                    onFinished.invoke();
                }
                return Unit.a;
        }
    }
}
