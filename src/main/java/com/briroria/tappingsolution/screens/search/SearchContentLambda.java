/*
 * Supplies composable content for SearchScreenActivity as a function of a composer and an int of
 * changed bits. Id 0 applies AppThemeFromPrefs to content built by a new instance of this class
 * with id 1. Any other id applies ScreenWrapper to a ScreenContentLambda that carries the same
 * activity and enabled flag. Either branch calls S and returns Unit without building content when
 * the P check fails.
 */
package com.briroria.tappingsolution.screens.search;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;

import app.theme.AppTheme;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.composables.ScreenContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambdas for SearchScreenActivity; switchId selects the body.
 */
public final class SearchContentLambda implements Function2 {
    private final SearchScreenActivity activity;
    /**
     * Not read here, only copied into the nested lambdas that each branch creates.
     */
    private final boolean enabled;
    /**
     * Only 0 is tested, so every other value runs the else branch.
     */
    private final int switchId;

    public SearchContentLambda(SearchScreenActivity activity, boolean enabled, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        if (switchId == 0) {
            j_2 composer = (j_2) arg1;
            int changed = (Integer) arg2;
            int stableBits = SearchScreenActivity.INITIAL_VALUE;
            // P gets the low bit of changed and whether its two low bits differ from 2. For
            // example, changed 2 gives (0, false) and changed 3 gives (1, true).
            if (!((e0_2)composer).P(changed & 1, (changed & 3) != 2)) {
                ((e0_2)composer).S();
                return Unit.INSTANCE;
            }
            // The nested instance has id 1, so the themed content it produces comes from the else
            // branch below.
            AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(
                2111894959,
                    new SearchContentLambda(activity,enabled,1), composer), composer, 384, 3);
            return Unit.INSTANCE;
        } else {
            j_2 composer = (j_2) arg1;
            int changed = (Integer) arg2;
            int stableBits = SearchScreenActivity.INITIAL_VALUE;
            if (!((e0_2)composer).P(changed & 1, (changed & 3) != 2)) {
                ((e0_2)composer).S();
                return Unit.INSTANCE;
            }
            AppComposables.ScreenWrapper(null, null, c1.g_2.d(
                1502454944,
                    new ScreenContentLambda(activity,enabled,1), composer), composer, 384, 3);
            return Unit.INSTANCE;
        }
    }
}
