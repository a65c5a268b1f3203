/*
 * Shared manual-swipe button option labelled "Manual Swipe".
 */
package ui;

public final class ManualSwipeOption extends ButtonOption {
    public static final ManualSwipeOption MANUAL_SWIPE = new ManualSwipeOption("Manual Swipe");
    public ManualSwipeOption(String label) {
        super(label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their labels, consistent with the constant
        // hashCode.
        if (!(obj instanceof ManualSwipeOption)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return -668850600;
    }
    /**
     * The fixed name has no space and differs from the label.
     */
    @Override
    public final String toString() {
        return "ManualSwipe";
    }
}
