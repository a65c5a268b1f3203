/*
 * Shared affirmative choice labelled "Yes".
 */
package ui;

public final class YesChoice extends ChoiceOption {
    public static final YesChoice YES = new YesChoice("Yes");
    public YesChoice(String label) {
        super(label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their labels, consistent with the constant
        // hashCode.
        if (!(obj instanceof YesChoice)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return -389617166;
    }
    /**
     * Returns the same text as the label.
     */
    @Override
    public final String toString() {
        return "Yes";
    }
}
