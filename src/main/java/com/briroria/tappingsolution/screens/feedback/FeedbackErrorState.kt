/*
 * Wraps an error message as a FeedbackAction and prints it as Error(message=...).
 */
package com.briroria.tappingsolution.screens.feedback

internal data class FeedbackErrorState(
    val message: String,
) : FeedbackAction() {
    override fun toString(): String = "Error(message=$message)"
}
