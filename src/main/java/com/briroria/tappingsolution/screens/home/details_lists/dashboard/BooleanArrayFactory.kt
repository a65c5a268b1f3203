/*
 * Builds a null-filled Boolean array, one slot per input flow, for the combine step to fill.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import kotlinx.coroutines.flow.Flow

class BooleanArrayFactory(val flows: Array<Flow<Boolean>>) : () -> Array<Boolean?> {
    override fun invoke(): Array<Boolean?> {
        return arrayOfNulls(flows.size)
    }
}
