/*
 * Reacts to property changes on a StoryPresenter, with the behavior picked by kind. Kind 2 checks
 * a proposed story index in b and, if it resolves to a story, pushes that selection to the group
 * item, icon, view state, view and cart count. Kind 0 in a moves invisible stories out of the
 * group and hands the filtered group to the view layers. Kind 1 in a notifies the presenter when
 * the selected story reference changes.
 */
package app.presenter

import android.view.View
import androidx.compose.runtime.l2_2
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import io.ResultUtils
import logging.StoryLogger
import reflection.GroupDescriptor
import util.isRtl
import util.isTablet

internal class PresenterPropertyDelegate(private val presenter: StoryPresenter, private val kind: Int) : l2_2<Any?>(null) {
    /**
     * For kind 2 the method returns from inside the branch, so the call to super.b is reached only
     * for other kinds.
     */
    override fun b(property: GroupDescriptor<*>, oldValue: Any?, newValue: Any?): Boolean {
        when (kind) {
            2 -> {
                val value = (newValue as Int?)

                // A null index, or one above the story count, yields no item; if stories is null
                // the bound becomes Int.MIN_VALUE, so every non-null index is rejected.
                val currentStoryItem: PeltedorItem? = if (
                    value == null || value > (presenter.peltedorGroupItem?.stories?.size ?: Int.MIN_VALUE)
                ) {
                    null
                } else {
                    presenter.peltedorGroupItem?.stories?.let { ResultUtils.getOrNull(value, it) }
                }
                return if (currentStoryItem != null && value != null) {
                    presenter.peltedorGroupItem?.selectedStory = presenter.peltedorGroupItem?.stories?.let { ResultUtils.getOrNull(value, it) }
                    presenter.updateSelectedStory(presenter.peltedorGroupItem?.selectedStory)

                    // This check reads the presenter's current story after updateSelectedStory,
                    // not the local item, and only logs; the index change still goes ahead.
                    if(presenter.currentStoryItem?.getLazyMedia() == null) {
                        StoryLogger.info("StoryLazyParseFailed-sg:${presenter.peltedorGroupItem?.groupId ?: ""}-s:${presenter.currentStoryItem?.storyId}-error:${presenter.currentStoryItem?.shareUrl}")
                    }

                    presenter.peltedorGroupIcon.currentIndex = value
                    presenter.storyViewState.peltedorIndex = value
                    presenter.storyView.setPeltedorCurrentIndex(value)

                    // The cart count is refreshed on every accepted index change, even when the
                    // cart itself did not change.
                    presenter.updateCartItemCount(presenter.cart?.items?.size)

                    val currentIndex: Int = value
                    // On tablets, hide the navigation buttons at the very start and end of the story sequence
                    if (presenter.context.isTablet()) {
                        val binding = presenter.binding
                        presenter.groupList?.let { groups ->
                            presenter.peltedorGroupItem?.let { group ->
                                val leftButton = if ((presenter.parent as? View)?.isRtl() != true) {
                                    binding.stNavigationLeftButton
                                } else {
                                    binding.stNavigationRightButton
                                }
                                val rightButton = if ((presenter.parent as? View)?.isRtl() != true) {
                                    binding.stNavigationRightButton
                                } else {
                                    binding.stNavigationLeftButton
                                }
                                val isFirstGroup = groups.indexOf(group) == 0
                                val isLastGroup = groups.indexOf(group) == groups.size - 1
                                val isFirstItem = currentIndex == 0
                                val isLastItem = currentIndex == (group.stories?.size ?: 0) - 1

                                // Example: with 3 groups and 4 stories, the backward button hides
                                // only at group 0 and index 0, and the forward button only at
                                // group 2 and index 3.
                                leftButton.visibility = if (isFirstGroup && isFirstItem) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                                rightButton.visibility = if (isLastGroup && isLastItem) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            }
                        }
                    }

                    true
                } else {
                    // A rejected index clears the icon's index and returns false, leaving the rest
                    // of the presenter state as it was.
                    presenter.peltedorGroupIcon.currentIndex = null
                    false
                }
            }
        }

        return super.b(property, oldValue, newValue)
    }
    override fun a(property: GroupDescriptor<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                // The invisible items are recorded before removeAll, so each key is the item's
                // position in the unfiltered list.
                presenter.peltedorGroupItem?.stories?.forEachIndexed { index, item ->
                    if (!item.visible) {
                        presenter.invisibleItems[index] = item
                    }
                }
                presenter.peltedorGroupItem?.stories?.removeAll { !it.visible }
                presenter.storyViewState.peltedorGroupItem = presenter.peltedorGroupItem
                presenter.peltedorGroupIcon.groupItem = presenter.peltedorGroupItem
                presenter.storyView.setupGroupItem(presenter.peltedorGroupItem)
                // The unseen count is read once from the filtered group and passed on to the
                // presenter.
                presenter.updateUnseenCount(presenter.peltedorGroupItem?.consumeUnseenCount())
            }
            1 -> {
                val oldItem = (oldValue as PeltedorItem?)
                val newItem = (newValue as PeltedorItem?)
                // Reference inequality is used, so replacing a story with an equal but distinct
                // object still triggers onSelectedStoryChanged.
                if(oldItem !== newItem) presenter.onSelectedStoryChanged()
            }
            else -> super.a(property, oldValue, newValue)
        }
    }
}
