/*
 * Adapts SeriesActivity to a two-argument Kotlin function that asks the view model's preference
 * manager whether a session is completed within a series.
 */
package com.briroria.tappingsolution.screens.series;

import kotlin.jvm.functions.Function2;

public final class SeriesActivityFunction implements Function2 {
    public final SeriesActivity activity;

    public SeriesActivityFunction(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer one.
        int firstValue = (Integer) first;
        int secondValue = (Integer) second;
        int stableFlags = SeriesActivity.stableFlags;
        return activity.getViewModel().getUserPreferenceManager().isSessionCompletedInSeries(firstValue, secondValue);
    }
}
