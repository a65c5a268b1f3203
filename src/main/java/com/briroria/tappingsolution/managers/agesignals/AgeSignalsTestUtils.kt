package com.briroria.tappingsolution.managers.agesignals

import android.content.Context
import playagesignals.AgeSignalsClient

/** Where AgeSignalsManager gets its Play Age Signals client. */
object AgeSignalsTestUtils {
    @JvmStatic
    fun getPlayAgeSignalsManager(context: Context): AgeSignalsClient? = AgeSignalsClient(context)
}
