/*
 * Declares the callbacks a host gets about the presenter: load success or failure, show success or
 * failure, dismissal, user interactions, events and action clicks. Every callback takes the
 * StringFormatter as its first argument. Failures carry a reason string.
 */
package com.fentavio.peltedor.zentabex.listener

import androidx.annotation.Keep
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.analytics.ZentaBexEvent
import com.fentavio.peltedor.zentabex.ZentaBexGroup
import com.fentavio.peltedor.zentabex.ZentaBexItem
import com.fentavio.peltedor.zentabex.ZentaBexItemComponent
import zentabex.dialog.StringFormatter

@Keep
interface PeltedorZentaBexPresenterListener {
    fun zentaBexLoaded(formatter: StringFormatter, groups: List<ZentaBexGroup>, dataSource: PeltedorDataSource)
    fun zentaBexLoadFailed(formatter: StringFormatter, reason: String)
    fun zentaBexShown(formatter: StringFormatter)
    fun zentaBexShowFailed(formatter: StringFormatter, reason: String)
    fun zentaBexDismissed(formatter: StringFormatter)
    fun zentaBexUserInteracted(
        formatter: StringFormatter,
        group: ZentaBexGroup,
        item: ZentaBexItem,
        itemComponent: ZentaBexItemComponent
    )
    /**
     * Unlike zentaBexUserInteracted, the group, item and component are nullable here, so an event
     * can arrive without any of them.
     */
    fun zentaBexEvent(
        formatter: StringFormatter,
        event: ZentaBexEvent,
        group: ZentaBexGroup?,
        item: ZentaBexItem?,
        itemComponent: ZentaBexItemComponent?
    )

    fun zentaBexActionClicked(formatter: StringFormatter, item: ZentaBexItem)
}
