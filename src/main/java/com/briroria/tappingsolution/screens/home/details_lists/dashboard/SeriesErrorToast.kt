package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast when an error occurs while trying to open a series.
 *
 * This lambda is used as a callback to display a message to the user
 * if series details could not be loaded.
 *
 * @param context The [Context] used to display the error toast message.
 */
internal class SeriesErrorToast(
    private val context: Context
) : () -> Unit {

    /**
     * Displays a toast message informing the user that the series could not be opened.
     */
    override fun invoke() {
        // Short toast from a string resource. No retry is made, and the tile's state is left
        // unchanged.
        Toast.makeText(
            context,
            context.getString(2132017539),
            Toast.LENGTH_SHORT
        ).show()
    }
}
