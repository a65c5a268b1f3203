/*
 * Turns a successful result into a launch of the triggered free-trial upgrade screen, using the
 * context, source and feature fixed at construction.
 */
package com.briroria.tappingsolution.screens.upgrade

import android.content.Context
import callbacks.ResultCallback
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.GeneralInfoData

class GeneralInfoCallback(
    private val context: Context,
    private val source: String,
    private val feature: TriggeringFeature,
): ResultCallback {
    override fun onSuccess(data: Any?) {
        // A null result passes the cast because the target type is nullable, while a non-null
        // value of another type throws ClassCastException.
        launchUpgrade(data as GeneralInfoData?)
    }

    fun launchUpgrade(data: GeneralInfoData?) {
        TriggeredFreeTrialUpgradeActivity.launch(
            context,
            source,
            feature
        )
    }

    override fun onError(error: Error) {}
}
