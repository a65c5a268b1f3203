/*
 * Stores one full set of fifteen arguments for QuickTapsListScreen.render at construction and
 * replays them, in field order, each time it is invoked with a Composer. The field names differ
 * from the names the screen lambda uses at the same positions. For example, the fourth field fills
 * the slot where the screen lambda passes its refresh callback. Position alone decides what render
 * receives, so a field must never be reordered in the call without also moving its value.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

import androidx.compose.runtime.Composer;

import com.briroria.tappingsolution.network.utils.Status;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import quicktapsui.QuickTapsListScreen;

public final class QuickTapsContentWrapper implements Function2 {
    public final boolean showHeader;
    public final boolean showFooter;
    public final Status status;
    public final Function0 onRetry;
    public final int pageCount;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final String title;
    public final List items;
    public final List relatedItems;
    public final boolean isPlaying;
    public final Function0 onItemClick;
    public final Function0 onFavorite;
    public final Function1 onSelect;
    public final Function0 onClose;

    public QuickTapsContentWrapper(boolean showHeader,
                                   boolean showFooter,
                                   Status status,
                                   Function0 onRetry,
                                   int pageCount,
                                   boolean isEnabled,
                                   boolean isSelected,
                                   String title,
                                   List items,
                                   List relatedItems,
                                   boolean isPlaying,
                                   Function0 onItemClick,
                                   Function0 onFavorite,
                                   Function1 onSelect,
                                   Function0 onClose,
                                   int bits) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.status = status;
        this.onRetry = onRetry;
        this.pageCount = pageCount;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.title = title;
        this.items = items;
        this.relatedItems = relatedItems;
        this.isPlaying = isPlaying;
        this.onItemClick = onItemClick;
        this.onFavorite = onFavorite;
        this.onSelect = onSelect;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        // The second argument must be a non-null Integer, because it is cast and null-checked, but
        // its value plays no part; the flags come from g_2.Q(1).
        Composer composerView = (Composer) composer;
        ((Integer) number).getClass();
        int changedFlags = androidx.compose.runtime.g_2.Q(1);
        // Values go in the same positional order as the screen lambda's render call, ending with
        // the composer and the computed flags.
        QuickTapsListScreen.render(
                this.showHeader,
                this.showFooter,
                this.status,
                this.onRetry,
                this.pageCount,
                this.isEnabled,
                this.isSelected,
                this.title,
                this.items,
                this.relatedItems,
                this.isPlaying,
                this.onItemClick,
                this.onFavorite,
                this.onSelect,
                this.onClose,
                composerView,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
