/*
 * Supplies view-model creation extras, using the caller's producer when one is given and the
 * activity's defaults otherwise.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The activity's defaults are used when the producer is null and also when it returns null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
