/*
 * Composes the content of one card page. An outer scrolling column is keyed with the string
 * card-id- plus the card id. Inside it, a box layers a card image under a front/back CardFlipper,
 * an upgrade dialog shows when the flag is set, and a bottom panel's visibility is animated. The
 * constructor only captures values. invoke emits content when composerImpl.P accepts the change
 * bits and otherwise calls S(). Callbacks built from captured values are stored in composer slots
 * and rebuilt only when their inputs change. Each group opened with c0() is matched by a q(true)
 * in reverse order.
 */
package com.briroria.tappingsolution.screens.carddecks;

import android.content.Context;

import androidx.compose.foundation.t1;
import androidx.compose.runtime.t2_2;

import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;
import com.briroria.tappingsolution.utils.AppUtils;
import com.briroria.tappingsolution.utils.FormatUtils;

import d0.u1_2;

import app.composables.lambdas.DialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.lambda.ActionLambda;

import app.theme.AppColors;

public final class CardItemContent implements Function2 {
    public final androidx.compose.animation.c1_2 $animationScope;
    public final i2.c_2 $cardLayoutInfo;
    public final TappingCard $card;
    public final androidx.compose.animation.h_2 $visibilityScope;
    public final t1 $scrollState;
    /**
     * This value is read with getValue, and its field a sets the size passed to u1_2.e for the
     * inner box. The same delegate is handed to CardDeckLayoutCallback.
     */
    public final androidx.compose.runtime.b1_2 $cardHeight$delegate;
    public final boolean $showUpgradeDialog;
    public final int $upgradePrice;
    public final boolean $isDarkTheme;
    public final Function0 $onUpgradeClick;
    public final Context $context;
    public final coil.compose.k_2 $cardImage;
    public final l1.a_2 $deckAnalytics;
    public final CardDeck $cardDeck;
    public final Function1 $onFlip;
    /**
     * j() of this state feeds two f_2.a calls: 1 - j() for the card image and j() for the flipper.
     * The two values always add up to 1; for example, 0.25 gives 0.75 and 0.25.
     */
    public final androidx.compose.runtime.y0_2 $rotationState$delegate;
    public final androidx.compose.runtime.b1_2 $isFlipped$delegate;
    public final coil.compose.k_2 $frontImage;
    public final coil.compose.k_2 $backImage;
    public final t2_2 $visibilityState$delegate;
    public final Function1 $onCardAction;
    public final androidx.compose.runtime.b1_2 $zoomState$delegate;
    public final Function0 $onResetZoom;
    public final androidx.compose.runtime.b1_2 $panState$delegate;
    public final androidx.compose.runtime.b1_2 $isZoomed$delegate;
    public final Function1 $onDismiss;

    public CardItemContent(androidx.compose.animation.c1_2 animationScope, i2.c_2 cardLayoutInfo, TappingCard card,
            androidx.compose.animation.h_2 visibilityScope, t1 scrollState, androidx.compose.runtime.b1_2 cardHeight,
            boolean showUpgradeDialog, int upgradePrice, boolean isDarkTheme, Function0 onUpgradeClick, Context context,
            coil.compose.k_2 cardImage, l1.a_2 deckAnalytics, CardDeck cardDeck, Function1 onFlip,
            androidx.compose.runtime.y0_2 rotationState, androidx.compose.runtime.b1_2 isFlipped,
            coil.compose.k_2 frontImage, coil.compose.k_2 backImage, t2_2 visibilityState, Function1 onCardAction,
            androidx.compose.runtime.b1_2 zoomState, Function0 onResetZoom, androidx.compose.runtime.b1_2 panState,
            androidx.compose.runtime.b1_2 isZoomed, Function1 onDismiss) {
        this.$animationScope = animationScope;
        this.$cardLayoutInfo = cardLayoutInfo;
        this.$card = card;
        this.$visibilityScope = visibilityScope;
        this.$scrollState = scrollState;
        this.$cardHeight$delegate = cardHeight;
        this.$showUpgradeDialog = showUpgradeDialog;
        this.$upgradePrice = upgradePrice;
        this.$isDarkTheme = isDarkTheme;
        this.$onUpgradeClick = onUpgradeClick;
        this.$context = context;
        this.$cardImage = cardImage;
        this.$deckAnalytics = deckAnalytics;
        this.$cardDeck = cardDeck;
        this.$onFlip = onFlip;
        this.$rotationState$delegate = rotationState;
        this.$isFlipped$delegate = isFlipped;
        this.$frontImage = frontImage;
        this.$backImage = backImage;
        this.$visibilityState$delegate = visibilityState;
        this.$onCardAction = onCardAction;
        this.$zoomState$delegate = zoomState;
        this.$onResetZoom = onResetZoom;
        this.$panState$delegate = panState;
        this.$isZoomed$delegate = isZoomed;
        this.$onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int $changed = (Integer) obj2;
        // shouldCompose is false only when the low two bits equal 2. For example, $changed 2 or 6
        // gives false, while 0, 1 or 3 gives true.
        boolean shouldCompose = ($changed & 3) != 2;
        // Only bit 0 is passed to P alongside shouldCompose.
        int $changed2 = $changed & 1;
        androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
        androidx.compose.ui.node.m root = composerImpl.a;
        if (composerImpl.P($changed2, shouldCompose)) {
            i2.c_2 cardLayoutInfo = this.$cardLayoutInfo;
            boolean z11 = composerImpl.g(cardLayoutInfo);
            Object obj$iv$iv = composerImpl.M();
            androidx.compose.runtime.b1_2 cardHeight = this.$cardHeight$delegate;
            androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
            // The layout callback is reused unless cardLayoutInfo changed or the slot still holds
            // the i_2.a marker. In either case a new CardDeckLayoutCallback with id 0 is built and
            // stored with j0.
            if (z11 || obj$iv$iv == empty) {
                obj$iv$iv = new CardDeckLayoutCallback(cardLayoutInfo, cardHeight, 0);
                composerImpl.j0(obj$iv$iv);
            }
            Function1 function1 = (Function1) obj$iv$iv;
            androidx.compose.ui.l_2 lVar = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 on$default$iv$iv = androidx.compose.ui.layout.a0_2.m(lVar, function1);
            long backgroundColor = androidx.compose.ui.graphics.x_2.h;
            androidx.compose.ui.graphics.p0 shape$iv = androidx.compose.ui.graphics.f0_2.b;
            androidx.compose.ui.o_2 alpha$iv$iv = u1_2.c(androidx.compose.foundation.i_2.f(on$default$iv$iv, backgroundColor, shape$iv), 1.0F);
            TappingCard tappingCard = this.$card;
            // With a null card, AppUtils.intOrZero receives null instead of an id, so every card
            // without data builds its key from the same call.
            String key$iv$iv = "card-id-" + AppUtils.intOrZero(tappingCard != null ? Integer.valueOf(tappingCard.getId()) : null);
            androidx.compose.animation.c1_2 animationScope = this.$animationScope;
            // getClass() throws NullPointerException here if animationScope is null, before any of
            // its modifiers are built.
            animationScope.getClass();
            // The card-id key goes to c1_2.e together with the composer and the visibility scope.
            // The resulting modifier is wrapped by the d0.c_2 calls, and the scroll state is
            // applied last through i_2.n.
            androidx.compose.ui.o_2 content$iv = androidx.compose.foundation.i_2.n(d0.c_2.x(d0.c_2.o(d0.c_2.z(androidx.compose.animation.c1_2.c(animationScope,
                    alpha$iv$iv, androidx.compose.animation.c1_2.e(key$iv$iv, composer), this.$visibilityScope))), 0.0F, 70, 0.0F, 0.0F, 13), this.$scrollState, true, true);
            d0.d_2 verticalArrangement$iv = d0.i_2.c;
            androidx.compose.ui.g_2 alignment$iv = androidx.compose.ui.b_2.m;
            d0.w_2 column$iv = d0.v_2.a(verticalArrangement$iv, alignment$iv, composer, 0);
            int compoundKeyHash$iv = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.o1_2 currentCompositionLocalMap$iv = composerImpl.m();
            androidx.compose.ui.o_2 Container$default$iv = androidx.compose.ui.a_2.c(composer, content$iv);
            androidx.compose.ui.node.g_2.L.getClass();
            t2_2 cardHeightState = cardHeight;
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.g_2.M(composer, column$iv, setMeasurePolicy);
            Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap$iv, setLocalMap);
            Integer compoundKey = compoundKeyHash$iv;
            Function2 setCompositeKeyHash = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.g_2.M(composer, compoundKey, setCompositeKeyHash);
            Function1 applyReusedNode = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.g_2.I(composer, applyReusedNode);
            Function2 setModifier = androidx.compose.ui.node.f_2.c;
            androidx.compose.runtime.g_2.M(composer, Container$default$iv, setModifier);
            // The height is read from the current cardHeight value during this composition, after
            // the layout callback above has been attached to the outer column.
            androidx.compose.ui.o_2 height$iv = u1_2.e(androidx.compose.foundation.i_2.f(lVar, backgroundColor, shape$iv),
                    ((i2.f_2) cardHeightState.getValue()).a);
            androidx.compose.ui.g_2 centerHorizontally = androidx.compose.ui.b_2.n;
            d0.y_2 columnScope = d0.y_2.a;
            androidx.compose.ui.o_2 box$iv = androidx.compose.ui.a_2.e(columnScope.b(height$iv, centerHorizontally), 3.0F);
            androidx.compose.ui.layout.u0_2 boxPolicy$iv = d0.o_2.d(androidx.compose.ui.b_2.a, false);
            int compoundKeyHash$iv$iv = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.o1_2 currentCompositionLocalMap$iv$iv = composerImpl.m();
            androidx.compose.ui.o_2 Container$default$iv$iv = androidx.compose.ui.a_2.c(composer, box$iv);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composer, boxPolicy$iv, setMeasurePolicy);
            androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap$iv$iv, setLocalMap);
            // The key hash and reuse-hook steps are the same as for the outer column, but go
            // through b_2.m with the composer passed twice.
            com.algolia.client.model.abtestingv3.b_2.m(compoundKeyHash$iv$iv, composer, setCompositeKeyHash, composer, applyReusedNode);
            androidx.compose.runtime.g_2.M(composer, Container$default$iv$iv, setModifier);
            float padding = 16;
            androidx.compose.ui.o_2 paddedBackground = androidx.compose.foundation.i_2.f(d0.c_2.t(lVar, padding), backgroundColor, shape$iv);
            androidx.compose.ui.i_2 center = androidx.compose.ui.b_2.e;
            d0.t boxScope = d0.t.a;
            androidx.compose.ui.o_2 alpha$iv = boxScope.a(paddedBackground, center);
            androidx.compose.runtime.g1_2 rotationState = (androidx.compose.runtime.g1_2) this.$rotationState$delegate;
            // The image's alpha is 1 minus the rotation value, the complement of the flipper's
            // alpha on the next lines.
            androidx.compose.ui.o_2 dimensions$iv$iv = u1_2.c(androidx.compose.ui.draw.f_2.a(alpha$iv, 1.0F - rotationState.j()), 1.0F);
            androidx.compose.foundation.i_2.b(this.$cardImage, null, dimensions$iv$iv, null, null, 0.0F, null, composer, 48, 120);
            androidx.compose.runtime.b1_2 isFlipped = this.$isFlipped$delegate;
            // isFlipped is read once here and passed by value to CardFlipper.
            boolean z13 = (Boolean) isFlipped.getValue();
            androidx.compose.ui.o_2 alpha$iv2 = androidx.compose.ui.draw.f_2.a(u1_2.c(boxScope.a(lVar, center), 1.0F), rotationState.j());
            // Front and back content each get their own fixed key. CoilImageLambda receives id 0
            // with the front image and id 1 with the back image.
            androidx.compose.runtime.internal.a_2 contentFront$iv = c1.g_2.d(1266064804, new CoilImageLambda(this.$frontImage, 0), composer);
            androidx.compose.runtime.internal.a_2 contentBack$iv = c1.g_2.d(-1096662491, new CoilImageLambda(this.$backImage, 1), composer);
            l1.a_2 deckAnalytics = this.$deckAnalytics;
            // The event callback is rebuilt only when composerImpl.i reports deckAnalytics as
            // changed or the slot is empty.
            boolean changed$iv = composerImpl.i(deckAnalytics);
            Object obj$iv2 = composerImpl.M();
            if (changed$iv || obj$iv2 == empty) {
                obj$iv2 = new androidx.room.s_2(deckAnalytics, 11);
                composerImpl.j0(obj$iv2);
            }
            Function1 onEvent$iv = (Function1) obj$iv2;
            CardDeck cardDeck = this.$cardDeck;
            // Both CardFlipEventAction callbacks are rebuilt on the same inputs: cardDeck, the
            // card and onFlip. The single | makes every check run, and the two callbacks differ
            // only in id: 0 for onFlipTapped and 1 for the last CardFlipper argument.
            boolean z14 = composerImpl.i(cardDeck) | composerImpl.g(tappingCard);
            Function1 onFlip = this.$onFlip;
            boolean changed = z14 | composerImpl.g(onFlip);
            Object obj$iv3 = composerImpl.M();
            if (changed || obj$iv3 == empty) {
                obj$iv3 = new CardFlipEventAction(cardDeck, tappingCard, onFlip, 0);
                composerImpl.j0(obj$iv3);
            }
            Function0 onFlipTapped$iv = (Function0) obj$iv3;
            boolean z15 = composerImpl.i(cardDeck) | composerImpl.g(tappingCard) | composerImpl.g(onFlip);
            Object obj$iv4 = composerImpl.M();
            if (z15 || obj$iv4 == empty) {
                obj$iv4 = new CardFlipEventAction(cardDeck, tappingCard, onFlip, 1);
                composerImpl.j0(obj$iv4);
            }
            CardDeckScreenKt.CardFlipper(contentFront$iv, contentBack$iv, z13, alpha$iv2, onEvent$iv, onFlipTapped$iv, (Function0) obj$iv4, composer, 54);
            // This q(true) ends the box group opened before the card image.
            composerImpl.q(true);
            boolean showUpgradeDialog = this.$showUpgradeDialog;
            Context context = this.$context;
            // Each branch opens its own Y group with a distinct key and ends it with q(false), so
            // the group structure matches whichever branch runs.
            if (showUpgradeDialog) {
                composerImpl.Y(-1370059659);
                // The message puts the price formatted by FormatUtils.formatPrice into
                // card_deck_upgrade_dialog_message.
                String formattedMessage = androidx.work.y_2.y(com.briroria.tappingsolution.R.string.card_deck_upgrade_dialog_message,
                        new Object[]{FormatUtils.formatPrice(composer, this.$upgradePrice)}, composer);
                androidx.compose.ui.graphics.j0_2 dialogBrush = AppColors.dialogBrush;
                Function0 onUpgradeClick = this.$onUpgradeClick;
                boolean changed2 = composerImpl.g(onUpgradeClick);
                Object obj$iv5 = composerImpl.M();
                if (changed2 || obj$iv5 == empty) {
                    // ActionLambda with id 4 wraps onUpgradeClick and stays cached until
                    // onUpgradeClick changes.
                    obj$iv5 = new ActionLambda(4, onUpgradeClick);
                    composerImpl.j0(obj$iv5);
                }
                Function0 onSettingsClick$iv = (Function0) obj$iv5;
                boolean changed3 = composerImpl.i(context);
                Object obj$iv6 = composerImpl.M();
                if (changed3 || obj$iv6 == empty) {
                    // The premium-settings navigation callback is built from the context and
                    // rebuilt when composerImpl.i reports a different context.
                    obj$iv6 = new androidx.navigation.compose.r_2(context, 1);
                    composerImpl.j0(obj$iv6);
                }
                Function1 handleNavigateToPremiumSettings$iv = (Function1) obj$iv6;
                DialogsKt.showPremiumDialog(formattedMessage, this.$isDarkTheme, dialogBrush, onSettingsClick$iv, handleNavigateToPremiumSettings$iv, composer, 384);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-1368729635);
                composerImpl.q(false);
            }
            // The bottom panel reuses the padding value 16 in its d0.c_2.x call, and its column
            // uses the same arrangement and alignment as the outer one.
            androidx.compose.ui.o_2 bottomPanel$iv = d0.c_2.x(u1_2.o(androidx.compose.ui.a_2.e(u1_2.d(lVar, 1.0F), 1.0F)), 0.0F,
                    0.0F, 0.0F, padding, 7);
            d0.w_2 column$iv2 = d0.v_2.a(verticalArrangement$iv, alignment$iv, composer, 0);
            int compoundKeyHash$iv2 = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.o1_2 currentCompositionLocalMap$iv2 = composerImpl.m();
            androidx.compose.ui.o_2 Container$default$iv2 = androidx.compose.ui.a_2.c(composer, bottomPanel$iv);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composer, column$iv2, setMeasurePolicy);
            androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap$iv2, setLocalMap);
            com.algolia.client.model.abtestingv3.b_2.m(compoundKeyHash$iv2, composer, setCompositeKeyHash, composer, applyReusedNode);
            androidx.compose.runtime.g_2.M(composer, Container$default$iv2, setModifier);
            androidx.compose.ui.o_2 panelWidth = u1_2.d(lVar, 1.0F);
            // Visibility follows the current visibilityState value, and the enter transition
            // passes 500 to c_2.q. The panel body is CardCompositionLambda, which receives the
            // same deck, card, flip, zoom, pan and dismiss values as the card above, so both parts
            // act on one card.
            androidx.compose.animation.o_2.b(columnScope, (Boolean) this.$visibilityState$delegate.getValue(), panelWidth,
                    androidx.compose.animation.b0_2.c(0.0F, androidx.compose.animation.core.c_2.q(500, 0, null, 6)),
                    null, null, c1.g_2.d(1444964083, new CardCompositionLambda(cardDeck, tappingCard, onFlip, this.$onCardAction,
                    this.$zoomState$delegate, this.$onResetZoom, isFlipped, this.$panState$delegate, this.$isZoomed$delegate,
                    this.$onDismiss, context), composer), composer,
                    1573254, 24);
            // These two calls end the bottom column and then the outer column, the reverse of the
            // order they were opened.
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.S();
        }
        return Unit.a;
    }
}
