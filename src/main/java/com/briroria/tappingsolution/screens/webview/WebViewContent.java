/*
 * Implements a two-argument function that renders a web-view screen in one of two stages chosen by
 * type: type 0 wraps a type-1 instance of itself in AppTheme.AppThemeFromPrefs, and any other type
 * draws AppComposables.ScreenWithTopBar for the stored url and activity. Both stages read p0 as
 * the composer and p1 as an int of flags, and both return Unit.INSTANCE.
 */
package com.briroria.tappingsolution.screens.webview;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.work.impl.l_2;

import com.briroria.tappingsolution.models.mockfactory.PreviewComposable;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.composables.AuthButtonContent;

import composelambda.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class WebViewContent implements Function2 {
    public final int type;

    public WebViewContent(WebViewActivity activity, String url, int type) {
        this.type = type;
        this.activity = activity;
        this.url = url;
    }
    public final WebViewActivity activity;
    public final String url;
    @Override
    public final Object invoke(Object p0, Object p1) {
        int type = this.type;
        boolean changed = true;
        String url = this.url;
        WebViewActivity webViewActivity = this.activity;

        switch (type) {
            case 0:
                int intValue = ((Integer) p1).intValue();
                // changed ends false only when the low two bits of p1 equal 2: p1 = 2 gives
                // dirtyBits 2 and skipFlag 0, while p1 = 3 gives changed true and skipFlag 1.
                int dirtyBits = intValue & 3;
                if ((dirtyBits != 2) != true) {
                    changed = false;
                }
                int skipFlag = intValue & 1;
                e0_2 composerImpl = (e0_2) ((j_2) p0);
                if (composerImpl.P(skipFlag, changed)) {
                    // The nested lambda carries the same activity and url with type 1, so the
                    // second stage renders inside the theme.
                    AppTheme.AppThemeFromPrefs(false, false, ComposableLambdas.create(1211394936, new WebViewContent(webViewActivity, url, 1), (j_2) p0), (j_2) p0, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) p1).intValue();
                int dirtyBits2 = intValue2 & 3;
                if ((dirtyBits2 != 2) != true) {
                    changed = false;
                }
                int skipFlag2 = intValue2 & 1;
                e0_2 composerImpl2 = (e0_2) ((j_2) p0);
                if (composerImpl2.P(skipFlag2, changed)) {
                    PreviewComposable previewComposable = new PreviewComposable(url, 10);
                    boolean activityChanged = composerImpl2.i(webViewActivity);
                    Object remembered = composerImpl2.M();
                    // A new l_2 over the activity is built and passed to j0 only when i(activity)
                    // is true or M() returned i_2.a; otherwise the value from M() is reused as the
                    // top bar's Function0.
                    if (activityChanged || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new l_2(webViewActivity, 29);
                        composerImpl2.j0(remembered);
                    }
                    AppComposables.ScreenWithTopBar(previewComposable, (Function0) remembered, false, null, null, ComposableLambdas.create(1857731133, new AuthButtonContent(url, 5), (j_2) p0), (j_2) p0, 196608, 28);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
