/*
 * Hides the group's loading view after clearing every callback and message pending on its handler;
 * null means no token filter.
 */
package com.fentavio.peltedor.zentabex.group

import android.view.View
import app.reels.ReelsStoryGroupView

class LoadingViewHider(
    val group: ReelsStoryGroupView
) : () -> Unit {
    override fun invoke() {
        group.loadingView.handler.removeCallbacksAndMessages(null)
        group.loadingView.view.setVisibility(View.INVISIBLE)
    }

}
