/*
 * Failure callback for loading a daily inspiration: shows a toast with the
 * daily_inspiration_load_error string, resolved through the held context.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.utils.ToastUtils
import resources.AppStrings

class ShowErrorMessageAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showToast(context.getString(AppStrings.daily_inspiration_load_error), context)
    }
}
