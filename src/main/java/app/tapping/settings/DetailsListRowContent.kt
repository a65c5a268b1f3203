/*
 * Fills a LazyListScope with one AvatarItem per element of items, passing each its index together
 * with the shared selectedIndex, columnCount and isEnabled.
 */
package app.tapping.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

class DetailsListRowContent(
    val items: ArrayList<Any>,
    val isEnabled: Boolean,
    val selectedIndex: Int,
    val columnCount: Int,
    val onItemClick: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        // Each click lambda captures its own index, so onItemClick receives the position of the
        // tapped element.
        scope.itemsIndexed(
            items = items,
        ) { index, item ->
            AvatarItem.render(
                index = index,
                item = item,
                selectedIndex = selectedIndex,
                columnCount = columnCount,
                isEnabled = isEnabled,
                onClick = { onItemClick(index) }
            )
        }
    }
}
