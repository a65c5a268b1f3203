/*
 * Builds one item of the recents list per call. invoke receives the item scope, the item index,
 * the composer and the change bits, and folds the scope and index checks into dirty. When
 * composerImpl.P allows it, invoke draws pk.i_2.e for the media at that index, with the
 * subscription flag and a cached click handler. The click handler captures the media, context,
 * both view model handlers, the two state holders and the index. It is rebuilt only when a
 * compared input changes.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import android.content.Context;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;

import com.briroria.tappingsolution.models.tapping.TappingMedia;
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel;

import d0.u1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecentMediaItems implements gs.m {
    public final List $mediaList;
    public final DashboardViewModel $viewModel;
    public final Context $context;
    public final CardDeckViewModel $cardDeckHandler;
    public final DashboardSeriesViewModel $recentsHandler;
    public final b1_2 $recentsState;
    public final b1_2 $sessionsState;

    public RecentMediaItems(List mediaList, DashboardViewModel viewModel, Context context,
                            CardDeckViewModel cardDeckHandler, DashboardSeriesViewModel recentsHandler,
                            b1_2 recentsState, b1_2 sessionsState) {
        $mediaList = mediaList;
        $viewModel = viewModel;
        $context = context;
        $cardDeckHandler = cardDeckHandler;
        $recentsHandler = recentsHandler;
        $recentsState = recentsState;
        $sessionsState = sessionsState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) p1;
        int index = ((Number) p2).intValue();
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p3;
        int changed = ((Number) p4).intValue();
        int dirty;
        // When both bits in mask 6 of changed are clear, the scope is checked: 4 is added when
        // composer.g returns true, otherwise 2. The index is handled the same way under mask 0x30,
        // adding 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (((e0_2) composer).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((e0_2) composer).e(index) ? 32 : 16;
        }
        boolean forceRemember = true;
        // With mask 0x93, the body is skipped only when dirty has 2, 16 and 128 set and bit 1
        // clear. dirty = 146 gives 146 and skips, while dirty = 18 (2 | 16) gives 18 and runs.
        boolean shouldExecute = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        e0_2 composerImpl = (e0_2) composer;
        if (composerImpl.P(forceFlag, shouldExecute)) {
            // index must lie within mediaList, since List.get throws IndexOutOfBoundsException for
            // any other value.
            TappingMedia media = (TappingMedia) $mediaList.get(index);
            // Group key 987564360 is closed by the composerImpl.q(false) after the card.
            composerImpl.Y(987564360);
            androidx.compose.ui.o_2 cardModifier = u1_2.e(androidx.compose.ui.l_2.a, vk.i_2.i);
            DashboardViewModel viewModel = $viewModel;
            boolean subscribed = viewModel.subscriptionState.isSubscribed();
            boolean changedMedia = composerImpl.i(media) | composerImpl.i($context);
            // The last term decides whether the index counts as changed. If dirty & 0x70 is 16,
            // (16 ^ 48) = 32 passes the first test and 16 ≠ 32, so the term is false. If it is 32,
            // the second test fails and the term is forceRemember, which is always true. If it is
            // 0, the result is 48, so the term is true only when composerImpl.e(index) returns
            // true. subscribed is not compared, because it is passed to the card rather than
            // captured.
            boolean invalid = composerImpl.i(viewModel) | changedMedia | composerImpl.i($cardDeckHandler)
                    | composerImpl.i($recentsHandler)
                    | (((dirty & 0x70 ^ 0x30) <= 32 || !composerImpl.e(index)) && (dirty & 0x30) != 32 ? false
                            : forceRemember);
            Object onClick = composerImpl.M();
            if (invalid || onClick == androidx.compose.runtime.i_2.a) {
                onClick = new MediaClickLambda(media, $context, viewModel, $cardDeckHandler, $recentsHandler,
                        $recentsState, $sessionsState, index);
                composerImpl.j0(onClick);
            }
            pk.i_2.e(cardModifier, media, subscribed, (Function0) onClick, composer, 6);
            composerImpl.q(false);
        } else {
            // On the skip path no card is drawn for this index.
            composerImpl.S();
        }
        return Unit.a;
    }
}
