/*
 * Wraps a context so that invoking it later shows the audiobook_load_error string as a toast. The
 * string is looked up on each call.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import com.briroria.tappingsolution.utils.showToast
import resources.AppStrings

/**
 * Shows the [AppStrings.audiobook_load_error] message as a toast.
 */
class ShowToastAction(
    private val context: Context
): () -> Unit {
    override fun invoke() {
        context.getString(AppStrings.audiobook_load_error).showToast(context)
    }
}
