/*
 * MediaClickAction passes this to AudiobookChaptersActivity.start; it shows a toast with the
 * audiobook_load_error string from the held context.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.utils.ToastUtils
import resources.AppStrings

class ShowMessageAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showToast(context.getString(AppStrings.audiobook_load_error), context)
    }
}
