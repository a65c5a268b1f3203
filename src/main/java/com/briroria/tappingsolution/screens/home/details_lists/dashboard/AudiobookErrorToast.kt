package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast when an error occurs while trying to open an audiobook.
 *
 * This lambda is used as a callback when loading audiobook details fails.
 *
 * @param context The [Context] used to display the error toast message.
 */
internal class AudiobookErrorToast(
    private val context: Context
) : () -> Unit {

    /**
     * Displays a toast message informing the user that the audiobook could not be loaded.
     */
    override fun invoke() {
        // Short toast from a string resource. Nothing is retried, and the tile's state is left
        // unchanged.
        Toast.makeText(
            context,
            context.getString(2132017534),
            Toast.LENGTH_SHORT
        ).show()
    }
}
