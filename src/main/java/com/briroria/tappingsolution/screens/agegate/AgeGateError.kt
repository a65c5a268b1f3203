package com.briroria.tappingsolution.screens.agegate

/**
 * Age confirmation failed.
 *
 * @property message Message shown to the user.
 * @property canRetry Whether the gate should offer a retry action.
 */
data class AgeGateError(
    val message: String,
    val canRetry: Boolean = true,
) : AgeGateState() {
    /**
     * The name is written as "Error" rather than the class name.
     */
    override fun toString(): String = "Error(message=$message, canRetry=$canRetry)"
}
