/*
 * Builds the quick taps screen body for a fragment, with behavior chosen by kind. Kind 0 observes
 * the view model's states and remembers the load, refresh, retry, navigation and media-click
 * callbacks. It also registers an effect keyed on the network value and passes everything to
 * QuickTapsListScreen.render. Any other kind wraps a new kind 0 instance in AppThemeFromPrefs. The
 * remembered callbacks share the fragment and the load action, so each one is rebuilt when a value
 * it captures changes.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.briroria.tappingsolution.network.utils.Status;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import quicktapsui.QuickTapsListScreen;

import app.theme.AppTheme;

/**
 * Invoked as a two-argument composable lambda with a Composer and a boxed int of change flags;
 * both branches return Unit.
 */
public final class QuickTapsContentLambda implements Function2 {
    /**
     * Only 0 is special-cased; every other value takes the themed-wrapper branch, which itself
     * builds a kind 0 instance.
     */
    public final int kind;
    /**
     * Captured by most callbacks kind 0 remembers; a different fragment instance rebuilds the
     * load, effect, navigation and media-click callbacks.
     */
    public final QuickTapsFragment fragment;

    public QuickTapsContentLambda(QuickTapsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 0 renders the quick taps screen; any other kind wraps that screen in the app theme.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    // Example: changed = 2 gives 2 & 3 = 2, so shouldCompose is false and
                    // forceFlag is 0; changed = 1 gives shouldCompose true and forceFlag 1. When
                    // shouldExecute returns false, skipToGroupEnd runs instead of the body.
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // Each rememberedValue call reads the next remembered slot in order, so
                        // the sequence of remember blocks below must be the same on every pass;
                        // reordering one or making it conditional makes later reads get another
                        // block's value.
                        Object scopeSlot = composerImpl.rememberedValue();
                        // A slot equal to this value has never been written; every block below
                        // uses this to detect its first pass.
                        Object empty = androidx.compose.runtime.i_2.a;
                        if (scopeSlot == empty) {
                            // Built on the first pass only and then reused as the scope handed to
                            // the refresh callback.
                            scopeSlot = androidx.compose.runtime.g_2.q(EmptyCoroutineContext.INSTANCE, composer);
                            composerImpl.updateRememberedValue(scopeSlot);
                        }
                        CoroutineScope scope = (CoroutineScope) scopeSlot;
                        Object stateSlot = composerImpl.rememberedValue();
                        if (stateSlot == empty) {
                            // Refresh-indicator flag, starting false; the refresh callback sets it
                            // true and hands it to RefreshIndicatorReset.
                            stateSlot = androidx.compose.runtime.g_2.A(Boolean.FALSE);
                            composerImpl.updateRememberedValue(stateSlot);
                        }
                        State refreshingState = (MutableState) stateSlot;
                        QuickTapsFragment quickTapsFragment = this.fragment;
                        State loadingState = androidx.compose.runtime.g_2.n(quickTapsFragment.getViewModel().isLoading(),
                                Boolean.TRUE, null, composer, 48, 2);
                        State statusState = androidx.compose.runtime.g_2.o(quickTapsFragment.getViewModel().getPageNetworkStatus(),
                                composer);
                        // Read in three places: as the guard inside LoadQuickTapsAction, as the
                        // effect key, and as the online argument to render.
                        State onlineState = androidx.compose.runtime.g_2.o(
                                quickTapsFragment.getViewModel().getNetworkStatus(), composer);
                        State libraryResultState = androidx.compose.runtime.g_2.o(quickTapsFragment.getViewModel().getLibraryResult(),
                                composer);
                        State featuredSessionsState = androidx.compose.runtime.g_2.o(quickTapsFragment.getViewModel().getFeaturedSessions(),
                                composer);
                        State categoryListState = androidx.compose.runtime.g_2.o(
                                quickTapsFragment.getViewModel().getCategoryList(), composer);
                        State observeAsState7 = androidx.compose.runtime.g_2.o(quickTapsFragment.getViewModel().getFreeTrialEligible(),
                                composer);
                        State stopTimeoutState = androidx.compose.runtime.g_2.o(
                                quickTapsFragment.getViewModel().getStopTimeout(), composer);
                        // The load action captures the network state and the fragment, and
                        // these are exactly the two values checked here. Any new captured value
                        // must join this check.
                        boolean loadChanged = composerImpl.changed(onlineState) | composerImpl.changedInstance(quickTapsFragment);
                        Object loadSlot = composerImpl.rememberedValue();
                        if (loadChanged || loadSlot == empty) {
                            // LoadQuickTapsAction reads this state only when invoked, so one
                            // instance sees the latest network value. When that value is true, it
                            // starts collecting the general-info and library flows in the view
                            // model's scope.
                            loadSlot = new LoadQuickTapsAction(quickTapsFragment, onlineState);
                            composerImpl.updateRememberedValue(loadSlot);
                        }
                        Function0 loadAction = (Function0) loadSlot;
                        Boolean isOnlineKey = (Boolean) onlineState.getValue();
                        // Throws NullPointerException if the network flow holds null, before
                        // the value is used as the effect key.
                        isOnlineKey.getClass();
                        // The effect block also captures the load action, so a new load action
                        // rebuilds the effect too.
                        boolean effectChanged = composerImpl.changed(onlineState) | composerImpl.changed(loadAction)
                                | composerImpl.changedInstance(quickTapsFragment);
                        Object effectSlot = composerImpl.rememberedValue();
                        if (effectChanged || effectSlot == empty) {
                            effectSlot = new RefreshEffect(loadAction, quickTapsFragment,
                                    onlineState, null);
                            composerImpl.updateRememberedValue(effectSlot);
                        }
                        // The network value is the key given with the effect block built above.
                        androidx.compose.runtime.g_2.i(composer, isOnlineKey, (Function2) effectSlot);
                        // These assignments unbox; a null in the refreshing or loading state
                        // throws NullPointerException here, as does a null stop-timeout,
                        // free-trial or network value below.
                        boolean isRefreshing = (Boolean) refreshingState.getValue();
                        boolean isLoading = (Boolean) loadingState.getValue();
                        Status status = (Status) statusState.getValue();
                        // Refresh is QuickTapsItemClickAction kind 0 over the load action, the
                        // remembered scope and the refreshing flag; it is rebuilt when the load
                        // action or the scope changes.
                        boolean refreshChanged = composerImpl.changed(loadAction) | composerImpl.changedInstance(scope);
                        Object refreshSlot = composerImpl.rememberedValue();
                        if (refreshChanged || refreshSlot == empty) {
                            refreshSlot = new QuickTapsItemClickAction(loadAction, scope, refreshingState, 0);
                            composerImpl.updateRememberedValue(refreshSlot);
                        }
                        Function0 onRefresh = (Function0) refreshSlot;
                        int stopTimeout = ((Number) stopTimeoutState.getValue()).intValue();
                        boolean booleanValue3 = (Boolean) observeAsState7.getValue();
                        boolean isOnline = (Boolean) onlineState.getValue();
                        String title = (String) libraryResultState.getValue();
                        // A null library result becomes an empty title, so render never receives
                        // null in this position.
                        if (title == null) {
                            title = "";
                        }
                        // Both lists are passed to render without a null check.
                        List items = (List) featuredSessionsState.getValue();
                        List relatedItems = (List) categoryListState.getValue();
                        // The premium state is read straight from the user manager, not from an
                        // observed state, so it is the value at the moment of this pass.
                        boolean isPlaying = quickTapsFragment.getViewModel().isUserPremium();
                        // Retry is RetryAction kind 0 around the load action and captures nothing
                        // else, so it is rebuilt only when the load action changes.
                        boolean retryChanged = composerImpl.changed(loadAction);
                        Object retrySlot = composerImpl.rememberedValue();
                        if (retryChanged || retrySlot == empty) {
                            retrySlot = new RetryAction(0, loadAction);
                            composerImpl.updateRememberedValue(retrySlot);
                        }
                        Function0 onRetry = (Function0) retrySlot;
                        // The next three callbacks capture only the fragment: NavigateAction kinds
                        // 0 and 1, and a MediaClickAction used as the one-argument category
                        // callback.
                        boolean fragmentChanged = composerImpl.changedInstance(quickTapsFragment);
                        Object navigateSlot = composerImpl.rememberedValue();
                        if (fragmentChanged || navigateSlot == empty) {
                            navigateSlot = new NavigateAction(quickTapsFragment, 0);
                            composerImpl.updateRememberedValue(navigateSlot);
                        }
                        Function0 function04 = (Function0) navigateSlot;
                        boolean fragmentChanged2 = composerImpl.changedInstance(quickTapsFragment);
                        Object mediaClickSlot = composerImpl.rememberedValue();
                        if (fragmentChanged2 || mediaClickSlot == empty) {
                            mediaClickSlot = new MediaClickAction(quickTapsFragment);
                            composerImpl.updateRememberedValue(mediaClickSlot);
                        }
                        Function1 onCategorySelected = (Function1) mediaClickSlot;
                        boolean fragmentChanged3 = composerImpl.changedInstance(quickTapsFragment);
                        Object secondNavigateSlot = composerImpl.rememberedValue();
                        if (fragmentChanged3 || secondNavigateSlot == empty) {
                            secondNavigateSlot = new NavigateAction(quickTapsFragment, 1);
                            composerImpl.updateRememberedValue(secondNavigateSlot);
                        }
                        // Arguments are matched by position; the trailing 0 is the changed-flags
                        // value given to render.
                        QuickTapsListScreen.render(isRefreshing, isLoading, status, onRefresh, stopTimeout,
                                booleanValue3, isOnline, title, items, relatedItems, isPlaying, onRetry,
                                function04, onCategorySelected, (Function0) secondNavigateSlot, composer, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // A fresh kind 0 lambda for the same fragment is wrapped by c1.g_2.d under
                        // a fixed key and passed as the content argument of AppThemeFromPrefs.
                        AppTheme.INSTANCE.AppThemeFromPrefs(false, false,
                                c1.g_2.d(1320230877, new QuickTapsContentLambda(this.fragment, 0), composer), composer,
                                384, 3);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
