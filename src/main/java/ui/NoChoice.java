/*
 * Shared negative choice labelled "No".
 */
package ui;

public final class NoChoice extends ChoiceOption {
    public static final NoChoice NO = new NoChoice("No");
    public NoChoice(String label) {
        super(label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their labels, consistent with the constant
        // hashCode.
        if (!(obj instanceof NoChoice)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return 403073366;
    }
    /**
     * Returns the same text as the label.
     */
    @Override
    public final String toString() {
        return "No";
    }
}
