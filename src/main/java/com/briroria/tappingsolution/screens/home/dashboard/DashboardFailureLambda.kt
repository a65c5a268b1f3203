/*
 * Provides no-argument failure and help actions selected by type: types 0 and 1 show a toast
 * naming what failed to load, and any other type opens a help article inside WebViewActivity.
 * MediaClickLambda uses types 0 and 1 as failure callbacks.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import android.content.Intent
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.utils.AppUtils

class DashboardFailureLambda(
    val context: Context,
    val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 ->
                AppUtils.showToastOnMainThread(
                    context,
                    context.getString(R.string.failed_to_load_daily_inspiration)
                )

            1 ->
                AppUtils.showToastOnMainThread(
                    context,
                    context.getString(R.string.failed_to_load_session_details)
                )

            else -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("EXTRA_URL", "https://support.example/hc/en-us/articles/360000554379")
                // With CLEAR_TOP and SINGLE_TOP, an existing WebViewActivity in the task is reused
                // and the activities above it are closed, rather than a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
            }
        }
    }
}
