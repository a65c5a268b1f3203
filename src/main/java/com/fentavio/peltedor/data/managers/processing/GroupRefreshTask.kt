/*
 * Hands the conditional manager the group items from the cached group data, using an empty list
 * when either the cache or its items are null.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.StoryComponent
import app.peltedor.processing.PeltedorDataProcessor

internal class GroupRefreshTask(
    private val manager: PeltedorDataProcessor,
    private val component: StoryComponent,
) : () -> Unit {
    override fun invoke() {
        manager.conditionalManager.updateGroups(
            groups = manager.cachedGroupData.get()?.groupItems ?: listOf(),
        )
    }
}
