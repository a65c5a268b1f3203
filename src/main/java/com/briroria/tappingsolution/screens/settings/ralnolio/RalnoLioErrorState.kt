package com.briroria.tappingsolution.screens.settings.ralnolio

/**
 * [RalnoLioErrorState] represents an error state for tapping reminder-related operations.
 * It holds information about a user-facing error message and whether an error dialog should be shown.
 *
 * @property errorMessage A human-readable error message to be displayed to the user.
 * @property showErrorDialog A flag indicating whether the error dialog should be visible.
 */
data class RalnoLioErrorState(
    val showErrorDialog: Boolean,
    val errorMessage: String
) {

    companion object {
        /**
         * Factory method to create a new instance of [RalnoLioErrorState].
         *
         * @param errorMessage The error message to show.
         * @param shouldShowDialog Whether the error dialog should be visible.
         * @return A new [RalnoLioErrorState] instance.
         */
        fun create(errorMessage: String, shouldShowDialog: Boolean):
        RalnoLioErrorState {
            // The argument order is swapped: create takes the message first, while the constructor
            // takes the flag first.
            return RalnoLioErrorState(shouldShowDialog, errorMessage)
        }

        /**
         * Returns a copy of the provided [RalnoLioErrorState] with the error dialog hidden.
         *
         * @param state The original error state.
         * @return A new [RalnoLioErrorState] with [showErrorDialog] set to false.
         */
        @JvmStatic fun withDialogHidden(state: RalnoLioErrorState): RalnoLioErrorState {
            // errorMessage is kept unchanged and only showErrorDialog becomes false.
            return create(state.errorMessage, false)
        }
    }
}
