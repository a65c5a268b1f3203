/*
 * Renders feedback screen content from one session, quick tap and activity, and the variant field
 * decides which layer an instance draws. The outer layer builds a second instance of this class
 * for the inner layer. Each layer passes its child to the composer through c1.g_2.d with its own
 * fixed key. When P returns false, a layer calls S() and draws nothing new.
 */
package com.briroria.tappingsolution.screens.feedback;

import androidx.compose.runtime.e0_2;

import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.quicktaps.QuickTap;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

// Feedback screen content: variant 0 wraps variant 1 in the app theme, variant 1 shows the screen.
public final class FeedbackComposeLambda implements Function2 {
    public final int variant;
    public final Session session;
    public final QuickTap quickTap;
    public final FeedbackActivity activity;

    public FeedbackComposeLambda(Session session, QuickTap tap, FeedbackActivity activity, int variant) {
        this.variant = variant;
        this.session = session;
        this.quickTap = tap;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        if (this.variant != 0) {
            androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
            int flags = (Integer) arg2;
            int defaultValue = FeedbackActivity.DEFAULT_VALUE;
            // P gets true unless the low two bits of flags equal 2, so a pass with flags 2 skips
            // and one with flags 0 draws.
            boolean skip = (flags & 3) != 2;
            int indexAdjust = flags & 1;
            e0_2 composerImpl = (e0_2) composer;
            if (composerImpl.P(indexAdjust, skip)) {
                // The screen body is variant 0 of FeedbackComposableLambda, built from this
                // instance's session, quick tap and activity.
                AppComposables.ScreenContainer(null, null, c1.g_2.d(1475547329, new FeedbackComposableLambda(0, this.session, this.quickTap, this.activity), composer), composer, 384, 3);
            } else {
                composerImpl.S();
            }
        } else {
            androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) arg1;
            int flags2 = (Integer) arg2;
            int defaultValue2 = FeedbackActivity.DEFAULT_VALUE;
            // This is the same test as the other branch, written the other way round: skip2 is
            // true for low bits 2, and P receives its negation.
            boolean skip2 = (flags2 & 3) == 2;
            e0_2 composerImpl2 = (e0_2) composer2;
            int adjustedPeriod = flags2 & 1;
            if (composerImpl2.P(adjustedPeriod, !skip2)) {
                AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(1293949200, new FeedbackComposeLambda(this.session, this.quickTap, this.activity, 1), composer2), composer2, 384, 3);
            } else {
                composerImpl2.S();
            }
        }
        return Unit.INSTANCE;
    }
}
