/*
 * Composable body for the deck page, called with a composer and change bits. When P returns true,
 * it shows the deck dialog if showDeckDialog is set, lays out a full-size lazy list whose item
 * content is remembered, builds a layout node from boxModifier and a measure policy, and adds the
 * snackbar when showSnackBar is set. getState is called afresh at each check, so each one sees the
 * state current at that moment.
 */
package com.briroria.tappingsolution.screens.carddecks;

import android.content.Context;

import com.briroria.tappingsolution.models.decks.domain.CardDeck;

import d0.u1_2;

import dialogs.DeckDialogs;

import events.DeckClickEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckPageContent implements Function2 {
    public final Function0 getState;
    public final CardDeck deck;
    public final Function1 onDeckClick;
    public final Context context;
    public final Function0 onBack;
    public final androidx.compose.animation.c1_2 enter;
    public final androidx.compose.animation.h_2 exit;
    public final Function1 onPageChange;

    public CardDeckPageContent(Function0 getState, CardDeck deck, Function1 onDeckClick, Context context,
            Function0 onBack, androidx.compose.animation.c1_2 enter, androidx.compose.animation.h_2 exit,
            Function1 onPageChange) {
        this.getState = getState;
        this.deck = deck;
        this.onDeckClick = onDeckClick;
        this.context = context;
        this.onBack = onBack;
        this.enter = enter;
        this.exit = exit;
        this.onPageChange = onPageChange;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.j_2 p0_ = (androidx.compose.runtime.j_2) p0;
        int p1_ = (Integer) p1;
        // shouldCompose is false only when the two low bits of p1 equal 2, for example p1 = 6
        // (binary 110) gives false and p1 = 7 gives true; forceFlag keeps just bit 0, so 7 gives
        // 1.
        boolean shouldCompose = (p1_ & 3) != 2;
        int forceFlag = p1_ & 1;
        androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) p0_;
        if (composerImpl.P(forceFlag, shouldCompose)) {
            Function0 getState = this.getState;
            boolean showDeckDialog = ((CardDeckUiState) getState.invoke()).showDeckDialog;
            CardDeck deck = this.deck;
            // When showDeckDialog is false only the Y and q(false) pair runs, so both branches
            // make the same kind of calls with different keys.
            if (showDeckDialog) {
                composerImpl.Y(-1821134972);
                // With a null deck the dialog is still shown but no DeckClickEvent is sent; the
                // event is sent on each invocation that reaches this branch.
                if (deck != null) {
                    DeckClickEvent event = new DeckClickEvent(deck);
                    this.onDeckClick.invoke(event);
                }
                // The state is read again here rather than reusing the earlier value, so the
                // dialog receives whatever getState returns at this point.
                DeckDialogs.DeckDialog((CardDeckUiState) getState.invoke(), context, onBack, "from_see_all_cards", p0_,
                        3072);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-1820691951);
                composerImpl.q(false);
            }
            androidx.compose.ui.l_2 companion = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 listModifier = u1_2.c(companion, 1.0F);
            boolean deckChanged = composerImpl.i(deck);
            androidx.compose.animation.c1_2 enter = this.enter;
            // Plain | instead of || makes all four comparisons run on every pass, even after one
            // has already reported a change.
            boolean enterChanged = deckChanged | composerImpl.g(enter);
            androidx.compose.animation.h_2 exit = this.exit;
            boolean exitChanged = enterChanged | composerImpl.i(exit);
            Function1 onPageChange = this.onPageChange;
            boolean invalid = exitChanged | composerImpl.g(onPageChange);
            // Reuse the remembered list content unless one of its inputs changed
            Object listContent = composerImpl.M();
            if (invalid || listContent == androidx.compose.runtime.i_2.a) {
                listContent = new CardDeckListContent(deck, enter, exit, onPageChange, 2);
                composerImpl.j0(listContent);
            }
            androidx.compose.foundation.lazy.o_2.a(listModifier, null, null, null, null, null, false, null,
                    (Function1) listContent, p0_, 6, 510);
            androidx.compose.ui.o_2 boxModifier =
                    d0.c_2.o(d0.c_2.y(d0.c_2.x(u1_2.c(companion, 1.0F), 0.0F, 16, 0.0F, 0.0F, 13)));
            androidx.compose.ui.layout.u0_2 measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false);
            // Long.hashCode folds the 64-bit T into an int by XOR-ing its high and low halves, for
            // example T = 0x100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.o1_2 localMap = composerImpl.m();
            androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(p0_, boxModifier);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(p0_, measurePolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(p0_, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(p0_, compositeKeyHash, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(p0_, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(p0_, materializedModifier, androidx.compose.ui.node.f_2.c);
            // Fresh getState calls for both the check and snackBarContent; the snackbar is
            // composed before the closing q(true), aligned with b_2.h.
            if (((CardDeckUiState) getState.invoke()).showSnackBar) {
                composerImpl.Y(-137356424);
                androidx.compose.ui.i_2 alignment = androidx.compose.ui.b_2.h;
                androidx.compose.ui.o_2 snackbarModifier = d0.t.a.a(companion, alignment);
                CardDeckScreenKt.CardDeckSnackbar(((CardDeckUiState) getState.invoke()).snackBarContent, 0, p0_,
                        snackbarModifier);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-137142121);
                composerImpl.q(false);
            }
            composerImpl.q(true);
        } else {
            // Reached when P returns false; none of the dialog, list or snackbar code runs on this
            // pass.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
