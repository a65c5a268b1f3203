/*
 * Starts VideoPlayerActivity for a quick tap when it is free or the user has access, passing the
 * quick tap and the list's source name as extras; otherwise it calls onPremiumRequired and starts
 * nothing.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import android.content.Intent

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity

class PlayQuickTapAction(
    private val quickTap: QuickTap,
    private val hasAccess: Boolean,
    private val context: Context,
    private val listSource: DetailsListEnum,
    private val onPremiumRequired: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Either condition is enough; hasAccess is fixed when the action is created and is not
        // checked again on each invoke.
        if (quickTap.isFree || hasAccess) {
            val source = listSource.sourceName()
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("QUICK_TAP_STR", quickTap)
            intent.putExtra("SOURCE", source)
            context.startActivity(intent)
        } else {
            onPremiumRequired()
        }
    }
}
