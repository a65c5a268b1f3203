/*
 * Chooses what the quick taps list area shows. A loading view appears whenever isLoading is true.
 * Otherwise SUCCESS shows a lazily built list, ERROR shows an error view with a retry callback,
 * and any other status shows nothing. All inputs are fixed at construction. On each composition
 * invoke reads them and remembers the list content and the retry wrapper, so each is rebuilt only
 * when its inputs change.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.briroria.tappingsolution.network.utils.Status;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class QuickTapsStatusContent implements Function2 {
    /**
     * Takes precedence over status: while it is true, status is not read at all.
     */
    public final boolean isLoading;
    public final Status status;
    public final String errorMessage;
    public final Context context;
    public final List items;
    public final boolean hasMore;
    public final List favorites;
    public final Function1 onItemClick;
    public final Function0 onRetry;
    /**
     * Handed to the list content when that content is built; invoke itself never reads or writes
     * it.
     */
    public final MutableState showDialog;

    public QuickTapsStatusContent(boolean isLoading,
                                  Status status,
                                  String errorMessage,
                                  Context context,
                                  List items,
                                  boolean hasMore,
                                  List favorites,
                                  Function1 onItemClick,
                                  Function0 onRetry,
                                  MutableState showDialog) {
        this.isLoading = isLoading;
        this.status = status;
        this.errorMessage = errorMessage;
        this.context = context;
        this.items = items;
        this.hasMore = hasMore;
        this.favorites = favorites;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.showDialog = showDialog;
    }

    // Shows a loading view, the list on success, or an error view with retry.
    @Override
    public final Object invoke(Object composer, Object number) {
        Composer composerView = (Composer) composer;
        int changed = (Integer) number;
        // The same skip rule as the screen lambda: a changed value whose low two bits are 2 lets
        // shouldExecute skip the body.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composerView;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            if (this.isLoading) {
                // Each branch opens a replace group under its own key, so remembered values from
                // one branch are not read by another when the state switches.
                composerImpl.startReplaceGroup(-904263258);
                AppComposables.loadingView(null, 0.0F, 0L, false, 0L, composerView, 0, 63);
                composerImpl.endReplaceGroup();
            } else {
                androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.l_2.a;
                Status status = this.status;
                Object empty = androidx.compose.runtime.i_2.a;
                if (status == Status.SUCCESS) {
                    composerImpl.startReplaceGroup(-903994364);
                    Modifier modifier = d0.u1_2.c(modifierCompanion, 1.0F);
                    androidx.compose.foundation.layout.Arrangement.Horizontal defaultArrangement = d0.i_2.a;
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedArrangement = d0.i_2.g(AppTheme.INSTANCE.getSpacingSmall());
                    String errorMessage = this.errorMessage;
                    // The list content is rebuilt when any of these six comparisons reports a
                    // change, or on the first pass, when the slot still holds the empty value.
                    boolean changed0 = composerImpl.changed(errorMessage);
                    Context context = this.context;
                    boolean changed1 = changed0 | composerImpl.changedInstance(context);
                    List items = this.items;
                    boolean changed2 = changed1 | composerImpl.changedInstance(items);
                    boolean hasMore = this.hasMore;
                    boolean changed3 = changed2 | composerImpl.changed(hasMore);
                    List favorites = this.favorites;
                    boolean changed4 = changed3 | composerImpl.changedInstance(favorites);
                    Function1 onItemClick = this.onItemClick;
                    boolean changed5 = changed4 | composerImpl.changed(onItemClick);
                    Object content = composerImpl.rememberedValue();
                    if (changed5 || content == empty) {
                        // The constructor order differs from the field order: items, hasMore,
                        // context, favorites, errorMessage, showDialog, onItemClick.
                        QuickTapsListContent listContent = new QuickTapsListContent(items, hasMore, context, favorites, errorMessage,
                                this.showDialog, onItemClick);
                        composerImpl.updateRememberedValue(listContent);
                        content = listContent;
                    }
                    // Receives the modifier and the arrangement built above, plus the remembered
                    // one-argument content function.
                    androidx.compose.foundation.lazy.o_2.a(modifier, null, null, spacedArrangement, null, null, false,
                            null, (Function1) content, composerView, 24582, 494);
                    composerImpl.endReplaceGroup();
                } else if (status == Status.ERROR) {
                    composerImpl.startReplaceGroup(-898779668);
                    Modifier modifier = d0.u1_2.c(modifierCompanion, 1.0F);
                    Function0 onRetry = this.onRetry;
                    boolean retryChanged = composerImpl.changed(onRetry);
                    Object retryCallback = composerImpl.rememberedValue();
                    if (retryChanged || retryCallback == empty) {
                        // The retry wrapper is RetryAction kind 3 around onRetry; it is remembered
                        // and rebuilt only when onRetry changes.
                        retryCallback = new RetryAction(3, onRetry);
                        composerImpl.updateRememberedValue(retryCallback);
                    }
                    AppComposables.errorView(modifier, null, null, (Function0) retryCallback, composerView, 6, 6);
                    composerImpl.endReplaceGroup();
                } else {
                    // Any other status opens and closes an empty group and draws nothing.
                    composerImpl.startReplaceGroup(-898534179);
                    composerImpl.endReplaceGroup();
                }
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
