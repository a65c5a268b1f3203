/*
 * Observer whose kind decides how a change to a reels group's state reaches its views. Kind 2
 * checks a new story index in b and, if an item exists there, moves the current item, footer,
 * header and cart view to it. Kind 0 hands a new group item to the footer, layer container and
 * header in a, then resets the position to 0. Kind 1 rebinds the views when the instance changes.
 */
package app.reels

import androidx.compose.runtime.l2_2
import com.fentavio.peltedor.zentabex.group.`h$c0`
import io.ResultUtils
import kotlin.collections.g0_2
import ms.GroupDescriptor

internal class GroupItemObserver(
    val owner: ReelsStoryGroupView,
    val kind: Int,
) : l2_2<Any?>(null) {
    override fun b(
        property: GroupDescriptor,
        oldValue: Any?,
        newValue: Any?,
    ): Boolean {
        return when (kind) {
            2 -> {
                // Only a non-null index no greater than the story count passes, so index 3 with 5
                // stories passes; with no group item or list the Int.MIN_VALUE fallback rejects
                // every index except Int.MIN_VALUE itself.
                val index = newValue as Int?
                if (index != null && index <= (owner.peltedorGroupItem?.f_3?.size ?: Int.MIN_VALUE)) {
                    val peltedorItem = owner.peltedorGroupItem?.f_3?.let { ResultUtils.elementOrNull(index, it) }
                    if (peltedorItem != null) {
                        owner.peltedorGroupItem?.w =
                            owner.peltedorGroupItem?.f_3?.let { ResultUtils.elementOrNull(index, it) }

                        ReelsStoryGroupView.assignStoryItem(owner,
                            owner.peltedorGroupItem?.w,
                        )

                        // Footer and header indexes follow the accepted index, and true reports
                        // that the change was applied.
                        ReelsStoryGroupView.footerOf(owner).indexObserver = index
                        ReelsStoryGroupView.headerOf(owner).currentIndexState = index
                        ReelsStoryGroupView.applyCartView(owner, owner.cart?.items?.size)
                        true
                    } else {
                        // A rejected index clears both footer and header indexes rather than
                        // leaving the previous one.
                        ReelsStoryGroupView.footerOf(owner).indexObserver = null
                        ReelsStoryGroupView.headerOf(owner).currentIndexState = null

                        false
                    }
                } else {
                    ReelsStoryGroupView.footerOf(owner).indexObserver = null
                    ReelsStoryGroupView.headerOf(owner).currentIndexState = null

                    false
                }
            }
            else -> super.b(property, oldValue, newValue)
        }
    }

    override fun a(
        property: GroupDescriptor,
        oldValue: Any?,
        newValue: Any?,
    ) {
        when (kind) {
            0 -> {
                // Stories whose r flag is false are stored in pendingGroupItems under their list
                // position, for example at keys 0 and 2.
                owner.peltedorGroupItem?.f_3?.forEachIndexed { index, story ->
                    if (!story.r) {
                        owner.pendingGroupItems[index] = story
                    }
                }
                owner.peltedorGroupItem?.f_3?.let { g0_2.x(`h$c0`.g, it) }

                // The views receive the new group item before applyCurrentIndex resets the
                // position to 0.
                ReelsStoryGroupView.footerOf(owner)
                    .groupItem = owner.peltedorGroupItem

                ReelsStoryGroupView.layerContainerOf(owner)
                    .setupGroupItem(owner.peltedorGroupItem)

                ReelsStoryGroupView.headerOf(owner)
                    .groupItem = owner.peltedorGroupItem
                ReelsStoryGroupView.applyCurrentIndex(owner, index = 0)
            }
            1 -> {
                // The identity comparison means that assigning the same instance again skips
                // bindGroupViews.
                if (oldValue !== newValue) {
                    owner.bindGroupViews()
                }
            }
            else -> super.a(property, oldValue, newValue)
        }
    }
}
