/*
 * Base for choice-style settings options, each holding a fixed label.
 */
package ui;

import u5.SettingsIntents;

public abstract class ChoiceOption extends SettingsIntents {
    public final String label;
    public ChoiceOption(String label) {
        this.label = label;
    }
}
