package com.briroria.tappingsolution.screens.settings.customize

class CustomizeTappingValueHandler(private val activity:CustomizeTappingActivity, private val mode: Int):(Any?)->Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The slider reports a percentage
                activity.viewModel.volume.value = (value as Float) / 100
            }
            else -> {
                // In option mode the value is the picked music track's id.
                activity.viewModel.onOptionSelected(value as Int)
            }
        }
    }

}
