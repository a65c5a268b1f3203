/*
 * Serves as a two-argument function whose arguments change meaning with callType: for 0 they are
 * hour and minute ints, and for every other type they are the composer and its changed flags. The
 * screen builds it with the view model for types 0 and 1 and with the collected ui state for type
 * 2.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import androidx.compose.material3.o6_2
import androidx.compose.material3.t4_2
import androidx.compose.material3.z_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.j_2
import java.time.LocalTime

/**
 * Callbacks of [RalnoLioScreen]: 0 selects a reminder time from hour and minute,
 * 1 draws the error dialog's confirm button, any other value draws the dialog's message.
 */
class RalnoLioFunction2(
    private val viewModel: Any,
    private val callType: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(time: Any?, isSet: Any?) {
        when (callType) {
            0 -> {
                val viewModel: RalnoLioViewModel = viewModel as RalnoLioViewModel
                // LocalTime.of rejects an hour outside 0–23 or a minute outside 0–59 with a
                // DateTimeException; (7, 30) gives 07:30.
                val time: LocalTime = LocalTime.of(time as Int, isSet as Int)
                viewModel.onTimeSelected(time)
            }

            1 -> {
                val viewModel: RalnoLioViewModel = viewModel as RalnoLioViewModel
                val composer = time as j_2
                val changed = isSet as Int
                val composerImpl = composer as e0_2
                // The first argument is false only when the low two bits of changed equal 2, e.g.
                // changed = 2, and then the else branch skips the group instead of drawing it.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onClick = composerImpl.rememberedValue()
                    // The stored handler is rebuilt when the view model is a different instance or
                    // nothing is stored yet, so a new view model gets a new RalnoLioStateUpdater.
                    if (viewModelChanged || onClick == androidx.compose.runtime.i_2.a) {
                        onClick = RalnoLioStateUpdater(viewModel, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    z_2.b(
                        onClick as () -> Unit,
                        null,
                        false,
                        composerImpl.consume(t4_2.a).small,
                        null,
                        null,
                        null,
                        null,
                        HeaderLambda,
                        composer,
                        805306368,
                        502
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // Here viewModel holds the uiState the screen passed in, and its value is read on
                // every run, so the text follows the latest errorMessage.
                val uiState = viewModel as b1_2<*>
                val composer = time as j_2
                val changed = isSet as Int
                val composerImpl = composer as e0_2
                // Same skip test as type 1: changed = 2 skips, and any other low-bit pattern
                // draws.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    o6_2.c(
                        (uiState.value as RalnoLioErrorState).errorMessage,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
