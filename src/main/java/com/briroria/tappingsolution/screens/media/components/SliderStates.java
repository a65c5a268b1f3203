/*
 * An immutable value holder for four player readings: the session position, a visibility
 * countdown, the done-play flag and the playback speed. equals, hashCode and toString all cover
 * all four fields, so two instances built from the same readings are interchangeable.
 */
package com.briroria.tappingsolution.screens.media.components;

public final class SliderStates {

    public final long currentSessionPosition;

    public final int controlVisibilityCountDown;

    public final boolean isDonePlayShown;

    public final float playbackSpeed;

    /**
     * The constructor takes its parameters in a different order from the fields. Speed comes first
     * in constructor calls but last in toString, so match arguments by type and name, not by
     * position.
     */
    public SliderStates(float playbackSpeed, int controlVisibilityCountDown, long currentSessionPosition, boolean isDonePlayShown) {
        this.currentSessionPosition = currentSessionPosition;
        this.controlVisibilityCountDown = controlVisibilityCountDown;
        this.isDonePlayShown = isDonePlayShown;
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SliderStates)) {
            return false;
        }
        SliderStates sliderStates = (SliderStates) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which differs
        // from ==.
        return this.currentSessionPosition == sliderStates.currentSessionPosition && this.controlVisibilityCountDown == sliderStates.controlVisibilityCountDown && this.isDonePlayShown == sliderStates.isDonePlayShown && Float.compare(this.playbackSpeed, sliderStates.playbackSpeed) == 0;
    }

    @Override
    public final int hashCode() {
        // Every field compared in equals feeds the hash. Float.hashCode follows the same bit-level
        // rule as Float.compare, so equal objects always share a hash code.
        return Float.hashCode(this.playbackSpeed) + a3.d_2.e(a3.d_2.c(this.controlVisibilityCountDown, Long.hashCode(this.currentSessionPosition) * 31, 31), 31, this.isDonePlayShown);
    }

    @Override
    public final String toString() {
        return "SliderStates(currentSessionPosition=" + this.currentSessionPosition + ", controlVisibilityCountDown=" + this.controlVisibilityCountDown + ", isDonePlayShown=" + this.isDonePlayShown + ", playbackSpeed=" + this.playbackSpeed + ")";
    }
}
