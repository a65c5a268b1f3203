package com.briroria.tappingsolution.screens.series.viewholders;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * Relays a checked-state change to a target whose type depends on variant.
 */
public final class SeriesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final Object target;

    public SeriesCheckedChangeListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // With variant 0 the target must be a SkipRatingViewHolder; with any other value it must
        // be a Chip, or the cast throws.
        switch (variant) {
            case 0:
                {
                    ((SkipRatingViewHolder) target).onSkipChanged.invoke(isChecked);
                    return;
                }
            default:
                {
/* held out until X2 (Material's Chip relay: its private listener field under the shrinker's name i; no app code builds this variant)
                    CompoundButton.OnCheckedChangeListener listener = ((Chip) target).i;
                    // If the chip has no listener, the change is dropped.
                    if (listener != null) {
                        listener.onCheckedChanged(button, isChecked);
                    }
*/
                    return;
                }
        }
    }
}
