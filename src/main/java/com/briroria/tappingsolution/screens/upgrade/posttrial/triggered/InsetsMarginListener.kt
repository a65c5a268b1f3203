package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.view.View
import android.view.ViewGroup
import androidx.core.view.a0_2
import androidx.core.view.o2_2
import androidx.core.view.t0_2
import app.story.OnboardingPostFreeTrialUpgradeBinding

class InsetsMarginListener(val binding: OnboardingPostFreeTrialUpgradeBinding) :
    a0_2 {
    override fun m(
        insets: o2_2,
        view: View
    ): o2_2 {
        val barInsets = insets.a.i(1)
        val topInset = barInsets.b

        // Detach this listener from the view
        t0_2.c(view, null)

        // Grow the view by the top inset
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // This is additive, so each run adds topInset again. For example, a height of 56 with an
        // inset of 24 becomes 80.
        lp.height += topInset
        view.layoutParams = lp

        // Close button top margin
        val imageLp = binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams
        // The close button moves down by the same inset as the view.
        imageLp.topMargin += topInset
        binding.closeButton.layoutParams = imageLp

        // The insets are passed on unchanged.
        return insets
    }
}
