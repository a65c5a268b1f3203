package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import com.briroria.tappingsolution.utils.showToast
import resources.AppStrings

/**
 * Shows the AppStrings.audiobook_load_error message as a toast, reading the string when invoked.
 */
class ShowCopiedToastAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.getString(AppStrings.audiobook_load_error).showToast(context)
    }
}
