/*
 * Computes the last value reached when stepping from start by step without passing end, as an
 * integer for loop would, and exposes a shared IntValue of zero.
 */
package app.math;

import common.IntValue;

public abstract class ProgressionUtils {
    public static final IntValue ZERO_STEP = new IntValue(0);

    // Returns the last element reached when stepping from start towards end by step.
    public static final int lastProgressionElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endRem = end % step;
                // Java's % keeps the sign of the dividend, so adding step moves a negative
                // remainder into 0 to step-1.
                int endMod = endRem < 0 ? endRem + step : endRem;
                int startRem = start % step;
                int startMod = startRem < 0 ? startRem + step : startRem;
                int diff = (endMod - startMod) % step;
                int adjusted = diff < 0 ? diff + step : diff;
                // For example, start 0, end 10, step 3 gives endMod 1 and startMod 0, so the
                // result is 10 - 1 = 9.
                return end - adjusted;
            }
        } else {
            // Only a zero step reaches this check, because negative steps pass it.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int positiveStep = -step;
                int rem = start % positiveStep;
                int startMod = rem < 0 ? rem + positiveStep : rem;
                int remEnd = end % positiveStep;
                int endMod = remEnd < 0 ? remEnd + positiveStep : remEnd;
                int diff = (startMod - endMod) % positiveStep;
                int adjusted = diff < 0 ? diff + positiveStep : diff;
                // For example, start 10, end 0, step -3 gives startMod 1 and endMod 0, so the
                // result is 0 + 1 = 1.
                return end + adjusted;
            }
        }
        // When start already equals or lies past end in the step's direction, end is returned
        // unchanged.
        return end;
    }
}
