/*
 * Runs one batch of item animations that RecyclerItemAnimator queued, with the type given at
 * construction deciding whether the batch holds MoveInfo, ChangeInfo or plain view holders. The
 * list is cast to match that type. Each item's view gets a ViewPropertyAnimator started toward its
 * resting state, and its holder is recorded in the owner's matching running-animation list. When
 * the loop ends, the batch list is emptied and removed from the owner's list of batches, so the
 * owner's isRunning no longer counts it.
 */
package app.recycler.animation

import androidx.recyclerview.widget.RecyclerView
import animator.MoveAnimatorListener

// Kinds of batched animation run by AnimatorRunnable; any other value animates additions.
internal const val MOVE_ANIMATION = 0
internal const val CHANGE_ANIMATION = 1
internal const val APPEARANCE_ANIMATION = 2

/**
 * The items list must hold the element type that type implies. The casts in run are unchecked, so
 * a mismatch only shows up when an element is read inside the loop.
 */
class AnimatorRunnable(
    val items: ArrayList<*>,
    val owner: RecyclerItemAnimator,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            MOVE_ANIMATION -> {
                val moveItems = items as ArrayList<MoveInfo>
                for (moveInfo in moveItems) {
                    val holder = moveInfo.holder
                    val view = holder.itemView
                    val deltaX = moveInfo.toX - moveInfo.fromX
                    val deltaY = moveInfo.toY - moveInfo.fromY

                    // View.animate returns the same animator for a view, so these calls and the
                    // one below add properties to one animation. Translation returns to zero
                    // because animateMove offset the view by minus the delta: a move from y 0 to y
                    // 120 starts at translationY -120 and slides to 0.
                    if (deltaX != 0) {
                        view.animate().translationX(0f)
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0f)
                    }
                    val animation = view.animate()
                    owner.moveAnimations.add(holder)
                    animation.setDuration(owner.moveDuration)
                        .setListener(MoveAnimatorListener(owner, holder, deltaX, view, deltaY, animation, 1)).start()
                }
                // Clearing and removing the batch lets owner.isRunning turn false once these
                // holders are also gone from moveAnimations.
                moveItems.clear()
                owner.movesList.remove(moveItems)
            }
            CHANGE_ANIMATION -> {
                val changeItems = items as ArrayList<ChangeInfo>
                for (changeInfo in changeItems) {
                    val duration = owner.changeDuration
                    val oldViewRef = changeInfo.oldHolder?.itemView
                    val newViewRef = changeInfo.newHolder?.itemView

                    // The old view slides by the change's displacement while fading out. The new
                    // view, placed by animateChange at the opposite offset with alpha 0, slides
                    // back to zero and fades in.
                    if (oldViewRef != null) {
                        val oldViewAnim = oldViewRef.animate().setDuration(duration)
                        owner.changeAnimations.add(changeInfo.oldHolder)
                        oldViewAnim.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                        oldViewAnim.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                        oldViewAnim.alpha(0f)
                            .setListener(ChangeAnimatorListener(owner, changeInfo, oldViewAnim, oldViewRef, 0)).start()
                    }
                    if (newViewRef != null) {
                        val newViewAnim = newViewRef.animate()
                        owner.changeAnimations.add(changeInfo.newHolder)
                        newViewAnim.translationX(0f).translationY(0f).setDuration(duration).alpha(1f)
                            .setListener(ChangeAnimatorListener(owner, changeInfo, newViewAnim, newViewRef, 1)).start()
                    }
                }
                changeItems.clear()
                owner.changesList.remove(changeItems)
            }
            else -> {
                // Any type other than the two above lands here, so APPEARANCE_ANIMATION is not
                // tested directly; animateAdd set these views to alpha 0 and they fade to 1.
                val appearanceItems = items as ArrayList<RecyclerView.ViewHolder>
                for (holder in appearanceItems) {
                    val view = holder.itemView
                    val animation = view.animate()
                    owner.addAnimations.add(holder)
                    animation.alpha(1f).setDuration(owner.addDuration)
                        .setListener(ItemAnimatorListener(owner, holder, view, animation)).start()
                }
                appearanceItems.clear()
                owner.additionsList.remove(appearanceItems)
            }
        }
    }
}
