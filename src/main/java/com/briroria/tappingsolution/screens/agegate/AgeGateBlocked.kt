package com.briroria.tappingsolution.screens.agegate

/**
 * Age confirmation resolved to a blocked outcome.
 *
 * @property title Blocked-state title.
 * @property message Blocked-state explanatory text.
 * @property showCheckAgainButton Whether to show a check-again button.
 * @property showHelpButton Whether to show a help button.
 */
data class AgeGateBlocked(
    @JvmField val title: String,
    @JvmField val message: String,
    val showCheckAgainButton: Boolean = true,
    val showHelpButton: Boolean = true,
) : AgeGateState() {
    /**
     * The name is written as "Blocked" rather than the class name, and all four fields are listed.
     */
    override fun toString(): String =
        "Blocked(title=$title, message=$message, showCheckAgainButton=$showCheckAgainButton, showHelpButton=$showHelpButton)"
}
