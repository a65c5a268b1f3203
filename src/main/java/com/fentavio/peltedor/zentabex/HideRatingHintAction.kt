package com.fentavio.peltedor.zentabex

import app.animation.TargetAnimatorListener
import zentabex.dialog.ZentaBexDialog

internal class HideRatingHintAction(private val owner: ZentaBexDialog) : Function0<Unit> {

    override fun invoke() {
        // Stop the tutorial animations and fade the overlay out if it is attached
        if (ZentaBexDialog.getViewModel(owner).parent != null) {
            val views = ZentaBexDialog.getViewModel(owner)
            // The hint animators repeat forever, so they must be cancelled here.
            views.animatorSet.cancel()
            views.animatorSet.removeAllListeners()
            // Fades the overlay to fully transparent over 200 ms.
            ZentaBexDialog.getViewModel(owner).animate().alpha(0.0f).setDuration(200L)
                .setListener(TargetAnimatorListener(owner, 11))
        }
    }
}
