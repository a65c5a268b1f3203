/*
 * Shows a one-time swipe tutorial overlay: it checks and sets the stored "seen" flag, attaches the
 * overlay over the dialog root and starts looping icon animations in the overlay's shared animator
 * set, which HideRatingHintAction later cancels.
 */
package com.fentavio.peltedor.zentabex

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewGroup
import zentabex.dialog.ZentaBexDialog
import prefs.TutorialStorage
import reels.FavoriteActionDao

internal class ShowRatingHintAnimation(private val owner: ZentaBexDialog) : Function0<Unit> {

    override fun invoke() {
        val storage = owner.layoutHelper.value
        val seen = storage.get("seen") as? Boolean
        // The tutorial overlay is shown only until it has been marked as seen
        if (seen == null || !seen) {
            storage.put(true, "seen")
            val root: ViewGroup = owner.binding.root
            val ratingFrame: FavoriteActionDao = owner.viewModel.value
            // -1 is MATCH_PARENT, so the overlay fills the root.
            root.addView(ratingFrame, ViewGroup.LayoutParams(-1, -1))

            val views = ZentaBexDialog.getViewModel(owner)
            val iconViews = views.views
            val primaryImage = iconViews.primaryImage
            val secondaryImage = iconViews.secondaryImage

            val rotation = ObjectAnimator.ofFloat(primaryImage, "rotation", 0.0f, 15.0f)
            // -1 repeats forever and mode 2 reverses, so the icon tilts to 15 degrees and back
            // each second.
            rotation.repeatCount = -1
            rotation.repeatMode = 2
            rotation.duration = 500L
            val primaryTranslation = ObjectAnimator.ofFloat(iconViews.primaryImage, "translationY", 0.0f, -100.0f)
            primaryTranslation.repeatCount = -1
            primaryTranslation.repeatMode = 2
            primaryTranslation.duration = 500L
            val secondaryTranslation =
                ObjectAnimator.ofFloat(secondaryImage, "translationY", 0.0f, -200.0f, 200.0f, 0.0f)
            secondaryTranslation.duration = 1000L
            secondaryTranslation.repeatCount = -1
            val secondaryAlpha = ObjectAnimator.ofFloat(secondaryImage, "alpha", 1.0f, 0.0f, 0.0f, 1.0f)
            secondaryAlpha.duration = 1000L
            secondaryAlpha.repeatCount = -1
            val secondarySet = AnimatorSet()
            secondarySet.playTogether(secondaryTranslation, secondaryAlpha)
            val primarySet = AnimatorSet()
            primarySet.playTogether(rotation, primaryTranslation)
            val animatorSet = views.animatorSet

            animatorSet.playTogether(secondarySet, primarySet)
            animatorSet.start()
        }
    }
}
