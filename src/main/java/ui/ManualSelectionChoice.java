/*
 * Shared manual-selection choice labelled "Manual Selection".
 */
package ui;

public final class ManualSelectionChoice extends ChoiceOption {
    public static final ManualSelectionChoice MANUAL_SELECTION = new ManualSelectionChoice("Manual Selection");
    public ManualSelectionChoice(String label) {
        super(label);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their labels, consistent with the constant
        // hashCode.
        if (!(obj instanceof ManualSelectionChoice)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return -705338053;
    }
    /**
     * The fixed name has no space and differs from the label.
     */
    @Override
    public final String toString() {
        return "ManualSelection";
    }
}
