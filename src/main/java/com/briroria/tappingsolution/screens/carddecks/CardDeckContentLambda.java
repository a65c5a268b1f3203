/*
 * Adapts CardDeckTile to a two-argument callback taking a composer and an Integer, forwarding the
 * captured deck, selection flag, content lambda, modifier and click callback.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.models.decks.domain.CardDeck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardDeckContentLambda implements Function2 {
    public final CardDeck deck;
    public final boolean selected;
    public final Function0 content;
    public final androidx.compose.ui.o_2 modifier;
    public final Function2 onClick;

    public CardDeckContentLambda(CardDeck deck, boolean selected, Function0 content, androidx.compose.ui.o_2 modifier,
            Function2 onClick, int i) {
        this.deck = deck;
        // A primitive captured at construction, so a change in selection needs a new instance of
        // this object.
        this.selected = selected;
        this.content = content;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.j_2 p0_ = (androidx.compose.runtime.j_2) p0;
        ((Integer) p1).getClass();

        // Always Q(1), whatever Integer the caller passed; that argument is only cast and
        // null-checked above.
        int changed = androidx.compose.runtime.g_2.Q(1);
        CardDeckScreenKt.CardDeckTile(deck, selected, content, modifier, onClick, p0_, changed);
        return Unit.INSTANCE;
    }
}
