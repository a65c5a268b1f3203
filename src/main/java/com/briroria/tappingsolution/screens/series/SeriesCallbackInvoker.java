/*
 * Wraps one callback of SeriesAdapter as a no-argument Kotlin function, choosing the callback by
 * the variant fixed at construction. The callback fields are read on each invoke.
 */
package com.briroria.tappingsolution.screens.series;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeriesCallbackInvoker implements Function0 {
    public final int variant;
    public final SeriesAdapter adapter;

    public SeriesCallbackInvoker(SeriesAdapter adapter, int variant) {
        this.variant = variant;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 both run onPrimaryClick, and 2 runs onSecondaryClick. Any value other
        // than 0 to 3, negative included, runs onClose.
        switch (variant) {
            case 0:
                {
                    adapter.onPrimaryClick.invoke();
                    return Unit.a;
                }
            case 1:
                {
                    adapter.onPrimaryClick.invoke();
                    return Unit.a;
                }
            case 2:
                {
                    adapter.onSecondaryClick.invoke();
                    return Unit.a;
                }
            case 3:
                // Only this branch returns the callback's own result instead of Unit. A
                // non-Boolean result throws ClassCastException.
                return (Boolean) adapter.isEnabled.invoke();
            default:
                {
                    adapter.onClose.invoke();
                    return Unit.a;
                }
        }
    }
}
