package u5;

/**
 * The shrinker's name for the common base of the analytics property values in ui/ (ButtonOption,
 * ChoiceOption); their callers need nothing of it but the type.
 */
public abstract class SettingsIntents {
}
