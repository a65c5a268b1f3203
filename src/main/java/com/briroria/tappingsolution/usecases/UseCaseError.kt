package com.briroria.tappingsolution.usecases

/**
 * Error result of a use case, carrying its message.
 */
data class UseCaseError(val message: String) :
    UseCase() {
    /**
     * Prints as "Error(...)" instead of the data-class default "UseCaseError(...)".
     */
    override fun toString(): String = "Error(message=$message)"
}
