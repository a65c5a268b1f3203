/*
 * Placeholder click callback that shows a short toast with the coming-soon message each time it is
 * invoked, without navigating anywhere.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import android.widget.Toast
import com.briroria.tappingsolution.R

internal class ToastClickHandler(private val context: Context) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            context,
            context.getString(R.string.this_feature_is_coming_soon),
            Toast.LENGTH_SHORT
        ).show()
    }
}
