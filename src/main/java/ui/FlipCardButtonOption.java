/*
 * Shared flip-card button option labelled "Flip Card Button".
 */
package ui;

public final class FlipCardButtonOption extends ButtonOption {
    public static final FlipCardButtonOption FLIP_CARD_BUTTON = new FlipCardButtonOption("Flip Card Button");
    public FlipCardButtonOption(String label) {
        super(label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their labels, consistent with the constant
        // hashCode.
        if (!(obj instanceof FlipCardButtonOption)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return 387002603;
    }
    /**
     * The fixed name has no spaces and differs from the label.
     */
    @Override
    public final String toString() {
        return "FlipCardButton";
    }
}
