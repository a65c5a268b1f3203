/*
 * Picks the CreationExtras for view model creation. It prefers a non-null value from the optional
 * producer and otherwise uses the activity's defaultViewModelCreationExtras.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider9(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer: Function0<CreationExtras?>? = this.extrasProducer
        var result: CreationExtras?
        if (extrasProducer != null && (extrasProducer.invoke() as CreationExtras?).also { result = it } != null) {
            return result!!
        } else {
            return this.activity.defaultViewModelCreationExtras
        }
    }
}
