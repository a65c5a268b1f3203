package com.briroria.tappingsolution.usecases

/**
 * Error result of a use case, carrying its message.
 */
data class UseCaseError(override val message: String) :
    UseCaseResult.Error(message) {
    /**
     * Prints as "Error(...)" instead of the data-class default "UseCaseError(...)".
     */
    override fun toString(): String = "Error(message=$message)"
}
