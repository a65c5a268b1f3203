/*
 * Holds a validated font size range with a fixed step, stored as three packed TextUnit longs. The
 * constructor assigns the fields first and checks them afterwards, so its error messages can print
 * the whole range through toString. equals compares min, max and step with TextUnitValue.areEqual,
 * and hashCode mixes the same three fields.
 */
package com.briroria.tappingsolution.screens.composables;

import hashing.HashCodes;
import strings.StringBuilders;
import textsize.TextSizes;
import androidx.compose.ui.unit.TextUnitType;
import unit.TextUnitValue;

public final class FontSizeRange {
    /**
     * Every instance uses this step, since the only constructor takes no step.
     */
    public static final long DEFAULT_STEP = TextSizes.sp(1);
    public final long min;
    public final long max;
    public final long step;

    public FontSizeRange(long min, long max) {
        this.min = min;
        this.max = max;
        this.step = DEFAULT_STEP;
        // min and max must pass TextSizes.requireSameType before their values are compared.
        TextSizes.requireSameType(min, max);
        // Equal bounds fail too: min 12 and max 12 compare as 0, which is not below 0, so the
        // constructor throws.
        if (Float.compare(TextUnitValue.getValue(min), TextUnitValue.getValue(max)) >= 0) {
            throw new IllegalArgumentException("min should be less than max, " + this);
        }
        // Written as a negated greater-than, so a NaN step also fails the check and throws.
        if (!(TextUnitValue.getValue(this.step) > 0.0F)) {
            throw new IllegalArgumentException("step should be greater than 0, " + this);
        }
    }

    @Override
    public String toString() {
        String minText = TextUnitValue.asString(this.min);
        String maxText = TextUnitValue.asString(this.max);
        return StringBuilders.finish(TextUnitValue.asString(this.step), ")",
                StringBuilders.builder("FontSizeRange(min=", minText, ", max=", maxText, ", step="));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontSizeRange)) {
            return false;
        }
        FontSizeRange that = (FontSizeRange) other;
        if (!TextUnitValue.areEqual(this.min, that.min)) {
            return false;
        }
        if (!TextUnitValue.areEqual(this.max, that.max)) {
            return false;
        }
        return TextUnitValue.areEqual(this.step, that.step);
    }

    @Override
    public int hashCode() {
        TextUnitType[] kinds = TextUnitValue.KINDS;
        // The min hash times 31 goes to HashCodes.combine together with max, and the step hash is
        // added last.
        int hash = HashCodes.combine(Long.hashCode(this.min) * 31, 31, this.max);
        return Long.hashCode(this.step) + hash;
    }
}
