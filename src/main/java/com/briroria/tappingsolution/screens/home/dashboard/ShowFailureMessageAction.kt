/*
 * Failure callback for getSessionById in MediaClickAction; shows a toast with the
 * session_load_error string, resolved through the held context.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.utils.ToastUtils
import resources.AppStrings

class ShowFailureMessageAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showToast(context.getString(AppStrings.session_load_error), context)
    }
}
