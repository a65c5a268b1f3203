package com.briroria.tappingsolution.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/** Pads the view's top by the status bar (edge-to-edge screens); written from its callers. */
fun View.applyStatusBarPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

/** Moves the view down by the status bar with its top margin; written from its callers. */
fun View.applyStatusBarMargin() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
        insets
    }
}

/** AppUtils' navigation-bar padding as a plain call (the join flow's host). */
fun applyNavigationBarInsets(view: View) = with(AppUtils) { view.applyNavigationBarInsets() }
