/*
 * Shows a short toast with the error_loading_series string through the held context.
 * MeditationTileAction uses it when a series fails to load.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import android.widget.Toast
import com.briroria.tappingsolution.R

internal class MeditationSeriesToast(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Toast
            .makeText(
                context,
                context.getString(R.string.error_loading_series),
                Toast.LENGTH_SHORT,
            ).show()
    }
}
