/*
 * Writes the value of data, cast to b1_2<Boolean>, from a callback selected by extendedArg. Codes
 * 0 to 5, 7 and 8 write false and code 6 writes true. Any other code treats data as a Context and
 * shows the failed-to-remove-series toast.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.b1_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils

class DashboardResetStateAction(
    val data: Any?,
    val extendedArg: Int
) : () -> Unit {
    /**
     * For the toast branch data must be a Context, and for every other code a b1_2<Boolean>; a
     * mismatch throws ClassCastException.
     */
    override fun invoke() {
        when (extendedArg) {
            0 -> (data as b1_2<Boolean>).value = false
            1 -> {
                (data as b1_2<Boolean>).value = false

            }
            2 -> {
                (data as b1_2<Boolean>).value = false

            }
            3 -> (data as b1_2<Boolean>).value = false
            4 -> (data as b1_2<Boolean>).value = false
            5 -> (data as b1_2<Boolean>).value = false
            6 -> (data as b1_2<Boolean>).value = true
            7 -> (data as b1_2<Boolean>).value = false
            8 -> (data as b1_2<Boolean>).value = false
            else -> AppUtils.showToastOnMainThread(
                data as Context,
                (data as Context).getString(R.string.failed_to_remove_series)
            )
        }
    }
}
