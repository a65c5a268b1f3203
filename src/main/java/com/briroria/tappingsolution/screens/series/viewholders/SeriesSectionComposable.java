/*
 * Compose content for a section row of SeriesUpgradeViewHolder, run as a Function2 over a composer
 * and an int of changed flags. Variant 0 renders the row, and any other variant wraps a fresh
 * variant-0 instance in AppTheme.Theme. Variant 0 keeps a b1_2 value built from Boolean.FALSE and
 * passes it to a SeriesButtonViewHolder$loadSectionContent$1$1$1$1 effect together with the
 * holder. It then hands the state's current Boolean, the series, the holder's onItemClick and a
 * cached click handler to org.slf4j.helpers.i_2.c. Both variants pass the same holder, position,
 * series and enabled values along.
 */
package com.briroria.tappingsolution.screens.series.viewholders;

import androidx.activity.compose.t;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.models.series.Series;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class SeriesSectionComposable implements Function2 {
    public final int variant;
    public final SeriesUpgradeViewHolder holder;
    public final int position;
    public final Series series;
    public final boolean enabled;

    public SeriesSectionComposable(SeriesUpgradeViewHolder holder, int position, Series series, boolean enabled, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.position = position;
        this.series = series;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    j_2 composer = (j_2) composerArg;
                    int intValue = (Integer) changedArg;
                    // Worked values: changed 2 gives (2 & 3) == 2, so shouldCompose is false,
                    // while 0, 1 and 3 give true. force keeps only bit 0, so 3 gives 1 and 2 gives
                    // 0.
                    boolean shouldCompose = (intValue & 3) != 2;
                    int force = intValue & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    // The result of P alone picks between building the row and calling S.
                    if (composerImpl.P(force, shouldCompose)) {
                        Object stateValue = composerImpl.M();
                        androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                        // A new b1_2 is built from Boolean.FALSE and stored with j0 only when M
                        // returns the i_2.a marker. Any other value from M is reused, so later
                        // passes keep the same state object.
                        if (stateValue == empty) {
                            stateValue = androidx.compose.runtime.g_2.A(Boolean.FALSE);
                            composerImpl.j0(stateValue);
                        }
                        b1_2 loadedState = (b1_2) stateValue;
                        Unit effectKey = Unit.a;
                        SeriesUpgradeViewHolder holder = this.holder;
                        boolean holderChanged = composerImpl.i(holder);
                        Object effect = composerImpl.M();
                        // The effect is rebuilt when i reports the holder as changed or nothing is
                        // cached. The new effect is bound to the current holder and the same
                        // loadedState.
                        if (holderChanged || effect == empty) {
                            effect = new SeriesButtonViewHolder$loadSectionContent$1$1$1$1(holder, loadedState, null);
                            composerImpl.j0(effect);
                        }
                        // Unit is used as the key, so the key itself is identical on every pass.
                        androidx.compose.runtime.g_2.i(composer, effectKey, (Function2) effect);
                        boolean booleanValue = (Boolean) loadedState.getValue();
                        Function2 onItemClick = holder.onItemClick;
                        boolean changed = composerImpl.i(holder);
                        boolean enabled = this.enabled;
                        // Bitwise | instead of || runs every i, h and e check on each pass, even
                        // after one returns true.
                        boolean enabledChanged = changed | composerImpl.h(enabled);
                        int position = this.position;
                        boolean anyChanged = enabledChanged | composerImpl.e(position);
                        Object clickHandler = composerImpl.M();
                        // A new t click handler is built from holder, enabled and position only
                        // when a check above returned true or M gave the marker. Otherwise the
                        // stored handler is passed on.
                        if (anyChanged || clickHandler == empty) {
                            clickHandler = new t(holder, enabled, position);
                            composerImpl.j0(clickHandler);
                        }
                        Function2 function = (Function2) clickHandler;
                        org.slf4j.helpers.i_2.c(position, booleanValue, series, onItemClick, function, composer, 0);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            default:
                {
                    j_2 composer = (j_2) composerArg;
                    int intValue = (Integer) changedArg;
                    boolean shouldCompose = (intValue & 3) != 2;
                    int force = intValue & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(force, shouldCompose)) {
                        // Each pass builds a new variant-0 instance with this instance's holder,
                        // position, series and enabled. That instance is given under a fixed key
                        // to c1.g_2.d, and the result goes to AppTheme.Theme.
                        AppTheme.Theme(false, false, c1.g_2.d(-579072528, new SeriesSectionComposable(holder, this.position, series, this.enabled, 0), composer), composer, 384, 3);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
        }
    }
}
