/*
 * Supplies ViewModel creation extras as a function object, using the given producer's result when
 * there is one and otherwise the activity's default extras.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
