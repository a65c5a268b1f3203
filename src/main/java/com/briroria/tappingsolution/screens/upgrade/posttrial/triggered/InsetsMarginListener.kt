/*
 * Pushes the screen's header below the status bar once. On the first insets pass it adds the
 * status-bar top inset to the view's height and to the close button's top margin, then returns the
 * insets unchanged.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import com.briroria.tappingsolution.databinding.ActivityTriggeredPostFreeTrialUpgradeBinding

class InsetsMarginListener(val binding: ActivityTriggeredPostFreeTrialUpgradeBinding) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val topInset = barInsets.top

        // Detach this listener from the view
        ViewCompat.setOnApplyWindowInsetsListener(view, null)

        // Grow the view by the top inset
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.height += topInset
        view.layoutParams = lp

        // Close button top margin
        val imageLp = binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams
        imageLp.topMargin += topInset
        binding.closeButton.layoutParams = imageLp

        return insets
    }
}
