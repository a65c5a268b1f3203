/*
 * Sends one untyped settings value to the view model; source, fixed when the callback is built,
 * decides how obj is cast and applied, and a value of the wrong type throws ClassCastException.
 */
package com.briroria.tappingsolution.screens.media

/**
 * Callback for player settings; [source] selects which setting it applies to.
 */
class SettingsCallback(
    private val viewModel: AudioPlayerViewModel,
    private val source: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (source) {
            0 -> viewModel.setPlaybackSpeed(obj as Float)
            1 -> {
                // The incoming value is on a 0 to 100 scale, so 50 becomes a volume of 0.5.
                viewModel.volumeState.value = (obj as Float) / 100f
            }
            2 -> viewModel.changeBackgroundMusic(obj as String)
            else -> {
                val userManager = viewModel.userManager
                if (obj as Boolean) {
                    userManager.refreshUser()
                    userManager.refreshSubscription()
                    userManager.refreshUserStats()
                    userManager.refreshUser()
                }
            }
        }
    }
}
