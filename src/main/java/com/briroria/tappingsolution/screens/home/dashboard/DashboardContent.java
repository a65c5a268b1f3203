/*
 * Lays out the home dashboard as one composable callback. invoke receives the composer and the
 * change bits, builds an outer layout node with 24 of top padding, and fills it from the state
 * holders and view models captured by the constructor. The greeting with the daily quote and the
 * animated stats are always emitted. The other sections appear only while statsVisible holds true:
 * the stats toggle, card decks, daily inspirations, banner, recommended list, recents, challenge
 * banner, three action tiles and a closing element with dismiss, action and error callbacks. While
 * it is false a LoadingScreen appears instead. Each click handler is cached through the composer
 * and rebuilt only when an object it captures reports a change.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import android.content.Context;

import androidx.compose.foundation.r0_2;
import androidx.compose.material3.o6_2;
import androidx.compose.material3.s4_2;
import androidx.compose.material3.t4_2;
import androidx.compose.material3.v2_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.x_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.quotes.DailyQuote;
import com.briroria.tappingsolution.models.user.User;
import com.briroria.tappingsolution.models.user.UserStats;
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt;
import com.briroria.tappingsolution.screens.carddecks.CardDeckUiState;
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;
import com.briroria.tappingsolution.screens.composables.CommonComposablesKt;
import com.briroria.tappingsolution.screens.home.challenges.ChallengeBannerContent;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel;

import d0.j1_2;
import d0.p1_2;
import d0.q1;
import d0.r1_2;
import d0.u1_2;
import d0.y_2;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w1.m0_2;

/**
 * Every field is final and assigned once in the constructor, and invoke only reads them. New data
 * therefore reaches the screen through the values held by the b1_2 and t2_2 holders, not by
 * replacing the fields.
 */
public final class DashboardContent implements Function2 {

    public final b1_2 $statsExpanded;
    public final DashboardViewModel $viewModel;
    public final Context $context;
    public final DailyInspirationViewModel $dailyInspirationState;
    public final t2_2 $listState;
    public final t2_2 $recentItems;
    public final CardDeckViewModel $cardDeckHandler;
    public final DashboardSeriesViewModel $recentsHandler;
    public final g8.p_2 $snackbarState;
    public final b1_2 $userState;
    public final b1_2 $dailyQuoteState;
    public final t2_2 $statsVisible;
    public final t2_2 $userStatsState;
    public final t2_2 $cardDecksState;
    public final b1_2 $recentsState;
    public final b1_2 $recentsSelection;
    public final t2_2 $pageIndex;
    public final t2_2 $challengeState;
    public final b1_2 $shareHandler;

    /**
     * Six parameters are typed b1_2 but stored in t2_2 fields: listState, recentItems,
     * statsVisible, cardDecksState, pageIndex and challengeState. This compiles because b1_2 is
     * assignable to t2_2. userStatsState is the only parameter already typed t2_2.
     */
    public DashboardContent(b1_2 statsExpanded, DashboardViewModel viewModel, Context context,
                            DailyInspirationViewModel dailyInspirationState, b1_2 listState, b1_2 recentItems,
                            CardDeckViewModel cardDeckHandler, DashboardSeriesViewModel recentsHandler,
                            g8.p_2 snackbarState, b1_2 userState, b1_2 dailyQuoteState,
                            b1_2 statsVisible, t2_2 userStatsState, b1_2 cardDecksState,
                            b1_2 recentsState, b1_2 recentsSelection, b1_2 pageIndex,
                            b1_2 challengeState, b1_2 shareHandler) {
        $statsExpanded = statsExpanded;
        $viewModel = viewModel;
        $context = context;
        $dailyInspirationState = dailyInspirationState;
        $listState = listState;
        $recentItems = recentItems;
        $cardDeckHandler = cardDeckHandler;
        $recentsHandler = recentsHandler;
        $snackbarState = snackbarState;
        $userState = userState;
        $dailyQuoteState = dailyQuoteState;
        $statsVisible = statsVisible;
        $userStatsState = userStatsState;
        $cardDecksState = cardDecksState;
        $recentsState = recentsState;
        $recentsSelection = recentsSelection;
        $pageIndex = pageIndex;
        $challengeState = challengeState;
        $shareHandler = shareHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
        int changed = (Integer) p2;
        // Only the low two bits decide this flag, and the body is skipped only when they equal
        // exactly 2. For example, changed = 6 (binary 110) gives 2 and false, while changed = 0, 1
        // or 3 gives true. forceFlag keeps just bit 0. When composerImpl.P returns false for the
        // pair, the else branch calls composerImpl.S() and no dashboard content is emitted.
        boolean shouldExecute = (changed & 3) != 2;
        int forceFlag = changed & 1;
        e0_2 composerImpl = (e0_2) composer;
        androidx.compose.ui.node.m applier = composerImpl.a;
        if (composerImpl.P(forceFlag, shouldExecute)) {
            androidx.compose.ui.l_2 companion = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 scrollableModifier = androidx.compose.foundation.i_2.n(u1_2.c(companion, 1.0F),
                    androidx.compose.foundation.i_2.m(composer), true, true);
            // The value 24 serves twice: as the top padding of the outer node, and as the value
            // passed with u1_2.e after the greeting.
            float topPadding = 24;
            androidx.compose.ui.o_2 paddedModifier = d0.c_2.x(scrollableModifier, 0.0F, topPadding, 0.0F, 0.0F, 13);
            androidx.compose.ui.g_2 horizontalCenter = androidx.compose.ui.b_2.n;
            d0.w_2 columnPolicy = d0.v_2.a(d0.i_2.c, horizontalCenter, composer, 48);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 currentCompositionLocalMap = composerImpl.m();
            androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer, paddedModifier);
            Function0 factory = androidx.compose.ui.node.f_2.b;
            // This node sequence is repeated for the stats toggle row and for the tiles row: c0,
            // then l(factory) when composerImpl.S is set or m0 otherwise, followed by the measure
            // policy, composition locals, key hash, reusable update and modifier setters. Each of
            // the three sequences is matched later by a composerImpl.q(true) call, with the outer
            // one matched last. Sections that belong inside a node must therefore stay between its
            // pair.
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.m0();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
            Function2 setCompositionLocalMap = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap, setCompositionLocalMap);
            Integer currentCompositeKeyHashInt = currentCompositeKeyHash;
            Function2 setCompositeKeyHash = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.g_2.M(composer, currentCompositeKeyHashInt, setCompositeKeyHash);
            Function1 reusableUpdate = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.g_2.I(composer, reusableUpdate);
            Function2 setModifier = androidx.compose.ui.node.f_2.c;
            androidx.compose.runtime.g_2.M(composer, modifier, setModifier);
            b1_2 userState = $userState;
            // The greeting and AnimatedStats are emitted before the statsVisible check, so they
            // stay on screen above the LoadingScreen branch as well.
            DashboardScreenKt.DashboardGreeting((User) userState.getValue(), (DailyQuote) $dailyQuoteState.getValue(),
                    composer, 0);
            d0.c_2.e(composer, u1_2.e(u1_2.d(companion, 1.0F), topPadding));
            b1_2 statsExpanded = $statsExpanded;
            // expanded is read once here for AnimatedStats. The toggle label and the arrow below
            // read statsExpanded again, so all three follow the same holder.
            boolean expanded = (Boolean) statsExpanded.getValue();
            t2_2 statsVisible = $statsVisible;
            DashboardScreenKt.AnimatedStats(expanded, (Boolean) statsVisible.getValue(),
                    (UserStats) $userStatsState.getValue(), composer, 0);
            // This opens a group keyed 653847846, which the composerImpl.q(false) after the
            // closing callbacks ends. The loading branch uses its own key, 671946080, so the two
            // branches never share a key.
            if ((Boolean) statsVisible.getValue()) {
                composerImpl.Y(653847846);
                // horizontalPadding from vk.i_2.l is shared by the toggle button, the recommended
                // and recents lists and the tiles row, so changing it moves all of them together.
                float horizontalPadding = vk.i_2.l;
                androidx.compose.ui.o_2 sized = u1_2.m(d0.c_2.v(companion, horizontalPadding, 0.0F, 2), 110);
                androidx.compose.ui.g_2 endAlignment = androidx.compose.ui.b_2.o;
                y_2 columnScope = y_2.a;
                androidx.compose.ui.o_2 aligned = columnScope.b(sized, endAlignment);
                u2_2 localShapes = t4_2.a;
                // Shapes are read through localShapes and converted by vk.f_2.a three times. The
                // first draw step, the step taking the first colour from localColors and the last
                // draw step therefore all receive the same shape.
                androidx.compose.ui.o_2 rounded = androidx.compose.ui.draw.f_2.i(aligned, 2,
                        vk.f_2.a((s4_2) composerImpl.k(localShapes)), 24);
                u2_2 localColors = vk.k_2.a;
                androidx.compose.ui.o_2 statsButtonModifier = androidx.compose.ui.draw.f_2.b(
                        androidx.compose.foundation.i_2.f(rounded, ((vk.j_2) composerImpl.k(localColors)).a(),
                                vk.f_2.a((s4_2) composerImpl.k(localShapes))),
                        vk.f_2.a((s4_2) composerImpl.k(localShapes)));
                boolean changedExpanded = composerImpl.g(statsExpanded);
                DashboardViewModel viewModel = $viewModel;
                // Bitwise | rather than || makes both composerImpl.g and composerImpl.i run on
                // every pass, so the composer sees the same calls whether or not statsExpanded
                // changed. A new DashboardClickHandler is stored when either call reports a change
                // or when the object read back equals the empty marker.
                boolean invalidToggle = changedExpanded | composerImpl.i(viewModel);
                Object toggleAction = composerImpl.M();
                androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                if (invalidToggle || toggleAction == empty) {
                    toggleAction = new DashboardClickHandler(viewModel, statsExpanded);
                    composerImpl.j0(toggleAction);
                }
                androidx.compose.ui.o_2 clickable = androidx.compose.foundation.t.b(statsButtonModifier, false, null,
                        null, (Function0) toggleAction, 15);
                // arrowPadding is passed with 16 to pad the clickable row, and is used again to
                // pad the arrow icon.
                float arrowPadding = 4;
                androidx.compose.ui.o_2 paddedClickable = d0.c_2.u(clickable, 16, arrowPadding);
                androidx.compose.ui.h_2 centerVertically = androidx.compose.ui.b_2.k;
                q1 rowPolicy = p1_2.a(d0.i_2.e, centerVertically, composer, 54);
                int rowHash = Long.hashCode(composerImpl.T);
                o1_2 rowLocals = composerImpl.m();
                androidx.compose.ui.o_2 rowModifier = androidx.compose.ui.a_2.c(composer, paddedClickable);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.m0();
                }
                androidx.compose.runtime.g_2.M(composer, rowPolicy, setMeasurePolicy);
                androidx.compose.runtime.g_2.M(composer, rowLocals, setCompositionLocalMap);
                com.algolia.client.model.abtestingv3.b_2.m(rowHash, composer, setCompositeKeyHash, composer,
                        reusableUpdate);
                androidx.compose.runtime.g_2.M(composer, rowModifier, setModifier);
                int hideStatsKey;
                int textResId;
                // The label and its key switch together. Expanded uses hide_stats_dash_button with
                // -749491386, collapsed uses show_stats_dash_button with -749488762, and both are
                // handed to ti.g_2.d.
                if ((Boolean) statsExpanded.getValue()) {
                    hideStatsKey = -749491386;
                    textResId = R.string.hide_stats_dash_button;
                } else {
                    hideStatsKey = -749488762;
                    textResId = R.string.show_stats_dash_button;
                }
                m0_2 textStyle = m0_2.a(vk.l_2.K, ((vk.j_2) composerImpl.k(localColors)).f(), 0L, null, null, null,
                        0L, 0L, null, null, 0, 16777214);
                o6_2.c(ti.g_2.d(composerImpl, hideStatsKey, textResId, composer, false), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131070);
                // The arrow follows the same holder as the label: ic_top_arrow while expanded and
                // ic_down_arrow while collapsed. It is tinted with the same f() colour from
                // localColors as the label's text style.
                androidx.compose.ui.graphics.painter.b_2 arrowPainter = android.support.v4.media.session.b_2.E(
                        ((Boolean) statsExpanded.getValue()).booleanValue() ? R.drawable.ic_top_arrow
                                : R.drawable.ic_down_arrow, composer, 0);
                long arrowTint = ((vk.j_2) composerImpl.k(localColors)).f();
                v2_2.a(arrowPainter, "stats", u1_2.i(d0.c_2.x(companion, arrowPadding, 0.0F, 0.0F, 0.0F, 14), 28),
                        arrowTint, composer, 440, 0);
                // This matches the node sequence of the toggle row, so the card deck header below
                // goes back into the outer node.
                composerImpl.q(true);

                String titleCardDecks = androidx.work.y_2.z(composer, R.string.section_card_decks);
                t2_2 cardDecksState = $cardDecksState;
                // The header's count text comes from the size of the decks list in the current
                // CardDeckUiState, passed together with the strings "(" and ")". An empty deck
                // list still passes 0.
                String deckCount = a3.d_2.i(((CardDeckUiState) cardDecksState.getValue()).decks.size(), "(", ")");
                long white = x_2.e;
                CommonComposablesKt.SectionHeader(titleCardDecks, null, R.drawable.ic_card_deck, 0L, deckCount, white,
                        true, 20, null, composer, 14352384, 266);
                List decks = ((CardDeckUiState) cardDecksState.getValue()).decks;
                boolean changedViewModel = composerImpl.i(viewModel);
                Context context = $context;
                // The deck click handler captures viewModel and context, so it is rebuilt only
                // when one of those two changes or when nothing is cached yet.
                boolean invalidDeckClick = changedViewModel | composerImpl.i(context);
                Object deckClick = composerImpl.M();
                if (invalidDeckClick || deckClick == empty) {
                    deckClick = new DashboardContentLambda(viewModel, context);
                    composerImpl.j0(deckClick);
                }
                CardDeckScreenKt.CardDeckList(decks, context, (Function2) deckClick, composer, 0);
                CommonComposablesKt.SectionHeader(androidx.work.y_2.z(composer, R.string.section_daily_inspirations),
                        null, R.drawable.ic_daily_inspiration, 0L, null, 0L, false, 0, null, composer, 1572864, 442);
                // DailyInspirationSection receives the view model stored in the field
                // dailyInspirationState, not a state holder.
                DashboardScreenKt.DailyInspirationSection($dailyInspirationState, null, composer, 0);
                DashboardScreenKt.DashboardBanner(composer, 0);

                String recommendedTitle = androidx.work.y_2.z(composer, R.string.recommended_for_you);
                Integer recommendedIcon = R.drawable.ic_recommended;
                boolean changedContext = composerImpl.i(context);
                Object recommendedClick = composerImpl.M();
                // The recommended header click captures only context, so context is its only key.
                if (changedContext || recommendedClick == empty) {
                    recommendedClick = new androidx.navigation.compose.q_2(context, 4);
                    composerImpl.j0(recommendedClick);
                }
                CommonComposablesKt.SectionHeader(recommendedTitle, null, recommendedIcon, 0L, null, 0L, true, 0,
                        (Function0) recommendedClick, composer, 1572864, 186);
                androidx.compose.ui.g_2 startAlignment = androidx.compose.ui.b_2.m;
                androidx.compose.ui.o_2 recommendedModifier = columnScope.b(companion, startAlignment);
                float itemSpacing = vk.i_2.m;
                d0.f_2 recommendedArrangement = d0.i_2.g(itemSpacing);
                j1_2 recommendedPadding = d0.c_2.d(horizontalPadding, horizontalPadding, 0.0F, 10);
                t2_2 listState = $listState;
                // The recommended content captures listState, viewModel and context, and all three
                // are compared, so a change in any of them rebuilds it.
                boolean invalidRecommended = composerImpl.g(listState) | composerImpl.i(viewModel)
                        | composerImpl.i(context);
                Object recommendedContent = composerImpl.M();
                if (invalidRecommended || recommendedContent == empty) {
                    recommendedContent = new androidx.compose.foundation.gestures.h_2(21, listState, viewModel, context);
                    composerImpl.j0(recommendedContent);
                }
                androidx.compose.foundation.lazy.o_2.c(recommendedModifier, null, recommendedPadding,
                        recommendedArrangement, null, null, false, null, (Function1) recommendedContent, composer,
                        24960, 490);

                CommonComposablesKt.SectionHeader(androidx.work.y_2.z(composer, R.string.recents), null,
                        R.drawable.ic_recent, 0L, null, 0L, false, 0, null, composer, 1572864, 442);
                t2_2 recentItems = $recentItems;
                // The recents list is built only when the recentItems value is a non-empty
                // collection. An empty collection shows EmptyRecentsSection with the current
                // pageIndex and snackbarState instead. Each branch opens its own group key and
                // closes it with composerImpl.q(false).
                if (!((Collection) recentItems.getValue()).isEmpty()) {
                    composerImpl.Y(659129626);
                    androidx.compose.ui.o_2 recentsModifier = columnScope.b(companion, startAlignment);
                    d0.f_2 recentsArrangement = d0.i_2.g(itemSpacing);
                    j1_2 recentsPadding = d0.c_2.d(horizontalPadding, horizontalPadding, vk.i_2.k, 2);
                    // Five captured objects are compared here. recentsState and recentsSelection
                    // are also captured but not compared, so a rebuild never depends on them.
                    boolean changedRecents = composerImpl.g(recentItems) | composerImpl.i(viewModel)
                            | composerImpl.i(context);
                    CardDeckViewModel cardDeckHandler = $cardDeckHandler;
                    boolean changedHandler = changedRecents | composerImpl.i(cardDeckHandler);
                    DashboardSeriesViewModel recentsHandler = $recentsHandler;
                    boolean invalidRecents = changedHandler | composerImpl.i(recentsHandler);
                    Object recentsContent = composerImpl.M();
                    if (invalidRecents || recentsContent == empty) {
                        recentsContent = new androidx.navigation.compose.t(recentItems, viewModel, context,
                                cardDeckHandler, recentsHandler, $recentsState, $recentsSelection);
                        composerImpl.j0(recentsContent);
                    }
                    androidx.compose.foundation.lazy.o_2.c(recentsModifier, null, recentsPadding, recentsArrangement,
                            null, null, false, null, (Function1) recentsContent, composer, 24960, 490);
                    composerImpl.q(false);
                } else {
                    composerImpl.Y(665081130);
                    DashboardScreenKt.EmptyRecentsSection(((Number) $pageIndex.getValue()).intValue(), $snackbarState,
                            composer, 0);
                    composerImpl.q(false);
                }
                // The flag passed is the inverse of isSubscribed(), which ties the challenge
                // banner to users without a subscription. It is read on every pass and is not
                // cached.
                androidx.compose.animation.o_2.b(columnScope, !viewModel.subscriptionState.isSubscribed(), null, null,
                        null, null,
                        c1.g_2.d(-1296526074, new ChallengeBannerContent($challengeState, 1), composer),
                        composer, 1572870, 30);

                // Row with the support, share and community tiles
                androidx.compose.ui.o_2 tilesModifier = u1_2.d(d0.c_2.u(companion, horizontalPadding, vk.i_2.k), 1.0F);
                // This is the tiles row node. The three tile modifiers below are built the same
                // way and differ only in the colour taken from vk.a_2 (n0, x0 or b0). Each one
                // uses the c shape of the current shapes.
                q1 tilesPolicy = p1_2.a(d0.i_2.g(itemSpacing), centerVertically, composer, 54);
                int tilesHash = Long.hashCode(composerImpl.T);
                o1_2 tilesLocals = composerImpl.m();
                androidx.compose.ui.o_2 tilesMaterialized = androidx.compose.ui.a_2.c(composer, tilesModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.m0();
                }
                androidx.compose.runtime.g_2.M(composer, tilesPolicy, setMeasurePolicy);
                androidx.compose.runtime.g_2.M(composer, tilesLocals, setCompositionLocalMap);
                com.algolia.client.model.abtestingv3.b_2.m(tilesHash, composer, setCompositeKeyHash, composer,
                        reusableUpdate);
                androidx.compose.runtime.g_2.M(composer, tilesMaterialized, setModifier);

                androidx.compose.ui.o_2 customerCard = androidx.compose.foundation.i_2.e(
                        d0.c_2.h(1.0F, r1_2.a(companion, 1.0F), false), vk.a_2.n0,
                        ((s4_2) composerImpl.k(localShapes)).c, 0.0F, 4);
                String customerSupportTitle = androidx.work.y_2.z(composer, R.string.customer_support);
                // The support and join tiles share DashboardTileActionLambda and are told apart by
                // the trailing 0 or 1. Both are keyed only on viewModel and context.
                boolean invalidSupport = composerImpl.i(viewModel) | composerImpl.i(context);
                Object customerSupportClick = composerImpl.M();
                if (invalidSupport || customerSupportClick == empty) {
                    customerSupportClick = new DashboardTileActionLambda(viewModel, context, 0);
                    composerImpl.j0(customerSupportClick);
                }
                pk.r_2.k(customerSupportTitle, customerCard, R.drawable.ic_customer_support,
                        (Function1) customerSupportClick, composer, 0);

                androidx.compose.ui.o_2 shareTile = androidx.compose.foundation.i_2.e(
                        d0.c_2.h(1.0F, r1_2.a(companion, 1.0F), false), vk.a_2.x0,
                        ((s4_2) composerImpl.k(localShapes)).c, 0.0F, 4);
                String tellFriendTitle = androidx.work.y_2.z(composer, R.string.tell_a_friend);
                // The share click also captures shareHandler, but only viewModel and context are
                // compared.
                boolean invalidShare = composerImpl.i(viewModel) | composerImpl.i(context);
                Object shareClick = composerImpl.M();
                if (invalidShare || shareClick == empty) {
                    shareClick = new androidx.compose.foundation.gestures.h_2(22, viewModel, context, $shareHandler);
                    composerImpl.j0(shareClick);
                }
                pk.r_2.k(tellFriendTitle, shareTile, R.drawable.share_icon, (Function1) shareClick, composer, 0);

                androidx.compose.ui.o_2 joinTile = androidx.compose.foundation.i_2.e(
                        d0.c_2.h(1.0F, r1_2.a(companion, 1.0F), false), vk.a_2.b0,
                        ((s4_2) composerImpl.k(localShapes)).c, 0.0F, 4);
                String joinTitle = androidx.work.y_2.z(composer, R.string.join_our_community);
                boolean invalidJoin = composerImpl.i(viewModel) | composerImpl.i(context);
                Object joinClick = composerImpl.M();
                if (invalidJoin || joinClick == empty) {
                    joinClick = new DashboardTileActionLambda(viewModel, context, 1);
                    composerImpl.j0(joinClick);
                }
                pk.r_2.k(joinTitle, joinTile, R.drawable.facebook_icon, (Function1) joinClick, composer, 0);
                // This matches the node sequence of the tiles row.
                composerImpl.q(true);

                // Three callbacks for the closing element are each cached on their own key. The
                // dismiss callback captures userState, while the action and error callbacks
                // capture viewModel. The first argument passed along with them is null.
                boolean dismissKey = composerImpl.g(userState);
                Object objDismiss = composerImpl.M();
                if (dismissKey || objDismiss == empty) {
                    objDismiss = new androidx.compose.foundation.lazy.l_2(12, userState);
                    composerImpl.j0(objDismiss);
                }
                Function0 dismissCallback = (Function0) objDismiss;
                boolean actionKey = composerImpl.i(viewModel);
                Object objAction = composerImpl.M();
                if (actionKey || objAction == empty) {
                    objAction = new r0_2(viewModel, 5);
                    composerImpl.j0(objAction);
                }
                gs.l_2 actionCallback = (gs.l_2) objAction;
                boolean errorKey = composerImpl.i(viewModel);
                Object objError = composerImpl.M();
                if (errorKey || objError == empty) {
                    objError = new DashboardErrorLambda(viewModel, 0);
                    composerImpl.j0(objError);
                }
                com.bumptech.glide.f_2.b(null, dismissCallback, actionCallback, (Function1) objError, composer, 0);
                composerImpl.q(false);
            } else {
                composerImpl.Y(671946080);
                // This is shown in place of every section after the stats while statsVisible holds
                // false.
                CommonComposablesKt.LoadingScreen(0, 1, composer, null);
                composerImpl.q(false);
            }
            composerImpl.q(true);
        } else {
            composerImpl.S();
        }
        // Unit.a is returned on both paths, so the return value carries no result.
        return Unit.a;
    }
}
