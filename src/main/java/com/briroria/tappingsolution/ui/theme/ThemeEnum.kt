package com.briroria.tappingsolution.ui.theme

/**
 * The color mode the user saves under COLOR_MODE: the stored string is [key] ("Dark", "Light",
 * "System"). A stored string that matches no key follows the system, as UserPreferenceManager
 * documents for getColorMode.
 */
enum class ThemeEnum(val key: String) {
    LIGHT("Light"),
    DARK("Dark"),
    SYSTEM("System");

    companion object {
        /** The mode saved as [value]; an unknown value gives [SYSTEM]. */
        @JvmStatic
        fun fromString(value: String?): ThemeEnum = entries.find { it.key == value } ?: SYSTEM

        /** Same rule as [fromString], for the stored preference value. */
        @JvmStatic
        fun fromValue(value: String?): ThemeEnum = fromString(value)
    }
}
