/*
 * Produces the composable content of the RalnoLio screen as a function of a composer and an int of
 * flags. Any non-zero variant is the outer layer: it hands AppThemeFromPrefs a lambda made from a
 * new variant-0 copy with the same comeFrom, activity and pathType. Variant 0 is the body. It may
 * start a coroutine on the view model, then remembers three Function0 callbacks and passes them
 * with the view model to RalnoLioScreen.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.lifecycle.u_2;

import app.callbacks.DeferredAction;

import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.PathType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.c0_2;

import app.theme.AppTheme;

public final class RalnoLioContent implements Function2 {
    // Selects which of the two bodies invoke() runs.
    public final int variant;
    public final RalnoLioComeFromEnum $comeFrom;
    public final PathType $pathType;
    public final RalnoLioActivity activity;

    /**
     * Argument order differs from field order: comeFrom, activity, pathType, then the variant.
     */
    public RalnoLioContent(RalnoLioComeFromEnum ralnoLioComeFromEnum, RalnoLioActivity ralnoLioActivity, PathType pathType, int i) {
        this.variant = i;
        this.$comeFrom = ralnoLioComeFromEnum;
        this.activity = ralnoLioActivity;
        this.$pathType = pathType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        int flags = (Integer) obj2;
        switch (this.variant) {
            case 0:
                RalnoLioComeFromEnum comeFrom = this.$comeFrom;
                RalnoLioActivity ralnoLioActivity = this.activity;
                int i = RalnoLioActivity.DEFAULT_VALUE;
                e0_2 composerImpl = (e0_2) composer;
                // Work happens only when P returns true; it is given the low bit of flags and
                // whether the low two bits differ from 2. For example, flags 3 gives P(1, true),
                // and a false result calls S instead.
                if (composerImpl.P(flags & 1, (flags & 3) != 2)) {
                    int ordinal = comeFrom.ordinal();
                    // Ordinal 0 sends nothing. Ordinal 1 launches
                    // RalnoLioViewModel$sendScreenViewed$1 through c0_2.y before the screen is
                    // built. Any other ordinal throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            RalnoLioViewModel viewModel = ralnoLioActivity.getViewModel();
                            viewModel.getClass();
                            c0_2.y(u_2.i(viewModel), null, null, new RalnoLioViewModel$sendScreenViewed$1(viewModel, null), 3);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    RalnoLioViewModel screenViewModel = ralnoLioActivity.getViewModel();
                    boolean i2 = composerImpl.i(ralnoLioActivity);
                    Object remembered = composerImpl.M();
                    // Each callback is rebuilt and stored with j0 only when i returns true for the
                    // activity or M returns the i_2.a marker; otherwise the object from M is
                    // reused.
                    if (i2 || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new RalnoLioCallback(ralnoLioActivity, 1);
                        composerImpl.j0(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    PathType pathType = this.$pathType;
                    // The non-short-circuit | calls both i and e on every pass. A null pathType is
                    // passed to e as -1, an ordinal no constant has.
                    boolean changed = composerImpl.i(ralnoLioActivity) | composerImpl.e(pathType == null ? -1 : pathType.ordinal());
                    Object remembered2 = composerImpl.M();
                    if (changed || remembered2 == androidx.compose.runtime.i_2.a) {
                        remembered2 = new DeferredAction(27, ralnoLioActivity, pathType);
                        composerImpl.j0(remembered2);
                    }
                    Function0 function02 = (Function0) remembered2;
                    boolean i4 = composerImpl.i(ralnoLioActivity);
                    Object remembered3 = composerImpl.M();
                    if (i4 || remembered3 == androidx.compose.runtime.i_2.a) {
                        remembered3 = new RalnoLioCallback(ralnoLioActivity, 2);
                        composerImpl.j0(remembered3);
                    }
                    // The three callbacks are positional: callback 1, then the DeferredAction
                    // carrying pathType, then callback 2.
                    RalnoLioScreenKt.RalnoLioScreen(screenViewModel, comeFrom, function0, function02, (Function0) remembered3, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                RalnoLioComeFromEnum comeFrom2 = this.$comeFrom;
                RalnoLioActivity ralnoLioActivity2 = this.activity;
                int i5 = RalnoLioActivity.DEFAULT_VALUE;
                e0_2 composerImpl2 = (e0_2) composer;
                if (composerImpl2.P(flags & 1, (flags & 3) != 2)) {
                    AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(1865729119, new RalnoLioContent(comeFrom2, ralnoLioActivity2, this.$pathType, 0), composer), composer, 384, 3);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
