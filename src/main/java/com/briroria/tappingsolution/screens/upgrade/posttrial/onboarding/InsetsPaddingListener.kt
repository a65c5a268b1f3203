/*
 * Applies the status-bar top inset a single time. On the first insets dispatch it adds that inset
 * to the view's height and to the close button's top margin, then unregisters itself.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.story.OnboardingPostFreeTrialUpgradeBinding

internal class InsetsPaddingListener(
    private val binding: OnboardingPostFreeTrialUpgradeBinding
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Unregistering before adjusting keeps later insets passes from adding the inset again.
        ViewCompat.setOnApplyWindowInsetsListener(v, null)

        // Assumes the view has margin layout params; reassigning them requests a new layout.
        // Example: a height of 200 px with a 24 px inset becomes 224 px.
        val initialHeight = v.layoutParams as ViewGroup.MarginLayoutParams
        initialHeight.height += top
        v.layoutParams = initialHeight

        (binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin += top
            binding.closeButton.layoutParams = it
        }

        return insets
    }
}
