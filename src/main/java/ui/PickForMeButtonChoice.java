/*
 * Shared pick-for-me button choice labelled "Pick for me Button".
 */
package ui;

public final class PickForMeButtonChoice extends ChoiceOption {
    public static final PickForMeButtonChoice PICK_FOR_ME_BUTTON = new PickForMeButtonChoice("Pick for me Button");
    public PickForMeButtonChoice(String label) {
        super(label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their labels, consistent with the constant
        // hashCode.
        if (!(obj instanceof PickForMeButtonChoice)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return 415726791;
    }
    /**
     * The fixed name has no spaces and differs from the label.
     */
    @Override
    public final String toString() {
        return "PickForMeButton";
    }
}
