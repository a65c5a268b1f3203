/*
 * Supplies view model creation extras from the given producer when one is set, otherwise the
 * activity's default extras.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
