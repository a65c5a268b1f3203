package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.quicktaps.QuickTap

/**
 * Quick tap was fetched successfully.
 *
 * @property quickTap the fetched Quick Tap.
 */
data class QuickTapSuccess(val quickTap: QuickTap) : QuickTapResult() {
    /**
     * Prints as Success(...) rather than the default data class name.
     */
    override fun toString(): String = "Success(quickTap=$quickTap)"
}
