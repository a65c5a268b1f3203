/*
 * Base for button-style settings options, each holding a fixed label.
 */
package ui;

import u5.SettingsIntents;

public abstract class ButtonOption extends SettingsIntents {
    public final String label;
    public ButtonOption(String label) {
        this.label = label;
    }
}
