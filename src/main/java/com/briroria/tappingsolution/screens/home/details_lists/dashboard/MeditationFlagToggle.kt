package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.MutableState

/** Inverts the flag only when [isChecked] is true. */
internal class MeditationFlagToggle(
    private val flag: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * A false argument leaves the flag as it was.
     */
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            flag.value = !flag.value
        }
    }
}
