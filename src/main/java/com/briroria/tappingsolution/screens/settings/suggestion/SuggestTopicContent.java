/*
 * Produces the composable content of the suggest-topic screen from a composer and an int of flags.
 * Variant 0 is the outer layer: it hands AppThemeFromPrefs a lambda wrapping a new variant-1 copy
 * for the same activity. Any non-zero variant is the body. It remembers an l_2 callback for the
 * activity and passes it to BinderProxyFactory.SuggestTopicScreen with a null second argument.
 */
package com.briroria.tappingsolution.screens.settings.suggestion;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.work.impl.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.peltedor.layout.BinderProxyFactory;
import app.theme.AppTheme;

public final class SuggestTopicContent implements Function2 {
    // Selects which of the two bodies invoke() runs.
    public final int variant;
    public final SuggestTopicActivity activity;

    public SuggestTopicContent(SuggestTopicActivity suggestTopicActivity, int i) {
        this.variant = i;
        this.activity = suggestTopicActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        int flags = (Integer) obj2;
        // The layers run the other way from RalnoLioContent: here 0 is the outer theme layer and
        // every other value is the body.
        switch (this.variant) {
            case 0:
                SuggestTopicActivity suggestTopicActivity = this.activity;
                int i = SuggestTopicActivity.DEFAULT_VALUE;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(flags & 1, (flags & 3) != 2)) {
                    AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(-532280258, new SuggestTopicContent(suggestTopicActivity, 1), composer), composer, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                SuggestTopicActivity suggestTopicActivity2 = this.activity;
                int i2 = SuggestTopicActivity.DEFAULT_VALUE;
                e0_2 composerImpl2 = (e0_2) composer;
                if (composerImpl2.P(flags & 1, (flags & 3) != 2)) {
                    boolean i3 = composerImpl2.i(suggestTopicActivity2);
                    Object remembered = composerImpl2.M();
                    // The l_2 callback is rebuilt and stored with j0 only when i returns true for
                    // the activity or M returns the i_2.a marker; otherwise the stored one is
                    // reused.
                    if (i3 || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new l_2(suggestTopicActivity2, 28);
                        composerImpl2.j0(remembered);
                    }
                    BinderProxyFactory.SuggestTopicScreen((Function0) remembered, null, composer, 0);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
