/*
 * Waits for the context of SeriesActivity to become available, then runs the injection step by
 * fetching its generated component as SeriesComponent.
 */
package com.briroria.tappingsolution.screens.series;

import android.content.Context;

public final class SeriesActivityInjector implements h.b_2 {
    public final SeriesActivity activity;

    public SeriesActivityInjector(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SeriesActivity activity = this.activity;
        // Runs the injection step only once per activity instance
        if (!activity.injected) {
            // The flag is set before the component is fetched, so a repeated callback skips this
            // block. If the component lacks SeriesComponent, the cast throws.
            activity.injected = true;
            ((SeriesComponent) activity.generatedComponent()).getClass();
        }
    }
}
