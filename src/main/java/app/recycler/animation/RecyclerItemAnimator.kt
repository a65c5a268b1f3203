/*
 * Animates RecyclerView items in two stages. First, animateAdd, animateRemove, animateMove and
 * animateChange set each view's starting alpha or translation and queue it in a pending list. Then
 * runPendingAnimations starts removals at once and snapshots moves, changes and additions into
 * batches held in movesList, changesList and additionsList. Each batch goes to an AnimatorRunnable
 * that runs now or after a delay. Started holders sit in the four animation lists, which isRunning
 * checks along with the pending and batch lists, while endAnimation and endAnimations snap views
 * to final values, dispatch finish callbacks and report dispatch exceptions to listener.
 */
package app.recycler.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import animator.BaseItemAnimator
import listener.AnimationEventListener
import kotlin.math.max

class RecyclerItemAnimator(val listener: AnimationEventListener) : BaseItemAnimator() {
    /**
     * Filled by the animate methods between passes and emptied by runPendingAnimations or by the
     * end methods.
     */
    val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    val pendingMoves = ArrayList<MoveInfo>()
    val pendingChanges = ArrayList<ChangeInfo>()
    /**
     * Each entry is one batch copied from a pending list. It stays here until its AnimatorRunnable
     * runs and removes it, or until an end method empties it.
     */
    val additionsList = ArrayList<ArrayList<RecyclerView.ViewHolder>>()
    val movesList = ArrayList<ArrayList<MoveInfo>>()
    val changesList = ArrayList<ArrayList<ChangeInfo>>()

    /**
     * Holders whose view animation has been started. endAnimation removes a single holder from
     * these lists, and endAnimations cancels the view animations of every holder listed.
     */
    val addAnimations = ArrayList<RecyclerView.ViewHolder>()
    val moveAnimations = ArrayList<RecyclerView.ViewHolder>()
    val removeAnimations = ArrayList<RecyclerView.ViewHolder>()
    /**
     * The element type is nullable because AnimatorRunnable adds ChangeInfo holders, which are
     * nullable fields.
     */
    val changeAnimations = ArrayList<RecyclerView.ViewHolder?>()

    /**
     * Cancels the holder's view animation, then searches every pending list, batch and running
     * list for it. In each place it is found, the holder is reset to its end translation or alpha
     * and the matching finish is dispatched. It ends by reporting overall idleness if nothing
     * remains.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        view.animate().cancel()
        // The loops run backwards, so removeAt(i) does not shift indices that are still to be
        // visited.
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i]
            if (moveInfo.holder == item) {
                view.translationY = 0f
                view.translationX = 0f
                dispatchMoveFinishedSafely(item)
                pendingMoves.removeAt(i)
            }
        }
        clearChangesFor(pendingChanges, item)
        // remove returns true only if the holder was queued, so the remove finish is dispatched
        // only when there was a pending removal to end.
        if (pendingRemovals.remove(item)) {
            view.alpha = 1f
            try {
                dispatchRemoveFinished(item)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onError(e)
            }
        }
        if (pendingAdditions.remove(item)) {
            view.alpha = 1f
            dispatchAddFinishedSafely(item)
        }
        // A change batch is dropped from changesList once clearing leaves it with no ChangeInfo.
        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]
            clearChangesFor(changes, item)
            if (changes.isEmpty()) {
                changesList.removeAt(i)
            }
        }
        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]
            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                if (moveInfo.holder == item) {
                    view.translationY = 0f
                    view.translationX = 0f
                    dispatchMoveFinishedSafely(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) {
                        movesList.removeAt(i)
                    }
                    // The search stops at the first match in a batch, which also avoids reading
                    // the batch after it may have been dropped from movesList.
                    break
                }
            }
        }
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]
            if (additions.remove(item)) {
                view.alpha = 1f
                dispatchAddFinishedSafely(item)
                if (additions.isEmpty()) {
                    additionsList.removeAt(i)
                }
            }
        }

        // Dropping the holder from the running lists lets dispatchIfIdle treat the animator as
        // idle when this was its last animation.
        removeAnimations.remove(item)
        addAnimations.remove(item)
        changeAnimations.remove(item)
        moveAnimations.remove(item)

        dispatchIfIdle()
    }

    /**
     * Finishes everything without animating. Pending items are settled first, then batches and
     * started animations, and finally one animations-finished dispatch is made.
     */
    override fun endAnimations() {
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i]
            val view = moveInfo.holder.itemView
            view.translationY = 0f
            view.translationX = 0f
            dispatchMoveFinishedSafely(moveInfo.holder)
            pendingMoves.removeAt(i)
        }
        for (i in pendingRemovals.indices.reversed()) {
            val holder = pendingRemovals[i]
            try {
                dispatchRemoveFinished(holder)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onError(e)
            }
            pendingRemovals.removeAt(i)
        }
        for (i in pendingAdditions.indices.reversed()) {
            val holder = pendingAdditions[i]
            holder.itemView.alpha = 1f
            dispatchAddFinishedSafely(holder)
            pendingAdditions.removeAt(i)
        }
        for (i in pendingChanges.indices.reversed()) {
            val changeInfo = pendingChanges[i]
            val oldHolder = changeInfo.oldHolder
            if (oldHolder != null) {
                clearChangeHolder(changeInfo, oldHolder)
            }
            val newHolder = changeInfo.newHolder
            if (newHolder != null) {
                clearChangeHolder(changeInfo, newHolder)
            }
        }
        pendingChanges.clear()
        // With the pending lists now empty, isRunning is false only if every batch and running
        // list is empty too, so there is nothing further to end.
        if (!isRunning()) {
            return
        }
        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]
            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                val view = moveInfo.holder.itemView
                view.translationY = 0f
                view.translationX = 0f
                dispatchMoveFinishedSafely(moveInfo.holder)
                moves.removeAt(j)
                if (moves.isEmpty()) {
                    movesList.remove(moves)
                }
            }
        }
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]
            for (j in additions.indices.reversed()) {
                val holder = additions[j]
                val view = holder.itemView
                view.alpha = 1f
                dispatchAddFinishedSafely(holder)
                additions.removeAt(j)
                if (additions.isEmpty()) {
                    additionsList.remove(additions)
                }
            }
        }
        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]
            var j = changes.size - 1
            while (true) {
                if (j < 0) {
                    break
                }
                val changeInfo = changes[j]
                val oldHolder = changeInfo.oldHolder
                if (oldHolder != null) {
                    clearChangeHolder(changeInfo, oldHolder)
                }
                val newHolder = changeInfo.newHolder
                if (newHolder != null) {
                    clearChangeHolder(changeInfo, newHolder)
                }
                if (changes.isEmpty()) {
                    changesList.remove(changes)
                }
                j--
            }
        }
        // Cancels in-flight view animations for every started holder; these four lists are not
        // cleared here.
        cancelAll(removeAnimations)
        cancelAll(moveAnimations)
        cancelAll(addAnimations)
        cancelAll(changeAnimations)
        // Unlike dispatchIfIdle, this dispatch does not first check isRunning.
        try {
            dispatchAnimationsFinished()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(e)
        }
    }

    override fun isRunning(): Boolean {
        // True while anything is queued, batched but not yet started, or started and still listed.
        return pendingAdditions.isNotEmpty() || pendingChanges.isNotEmpty() || pendingMoves.isNotEmpty() || pendingRemovals.isNotEmpty() || moveAnimations.isNotEmpty() || removeAnimations.isNotEmpty() || addAnimations.isNotEmpty() || changeAnimations.isNotEmpty() || movesList.isNotEmpty() || additionsList.isNotEmpty() || changesList.isNotEmpty()
    }

    /**
     * Returning true lets RecyclerView keep one holder across the change. animateChange then
     * receives the same holder twice and turns the change into a move. This happens when payloads
     * describe a partial update, change animations are off, or the holder is invalid.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>): Boolean {
        return payloads.isNotEmpty() || !supportsChangeAnimations || viewHolder.isInvalid
    }

    override fun runPendingAnimations() {
        val removeDuration = removeDuration
        val noRemoves = pendingRemovals.isEmpty()
        val noMoves = pendingMoves.isEmpty()
        val noChanges = pendingChanges.isEmpty()
        val noAdditions = pendingAdditions.isEmpty()
        // Nothing is started when all four pending lists are empty.
        if (!noRemoves || !noMoves || !noAdditions || !noChanges) {
            // Removals fade to alpha 0 right away. When any removal exists, the other kinds wait
            // for removeDuration.
            for (holder in pendingRemovals) {
                val view = holder.itemView
                val animation = view.animate()
                removeAnimations.add(holder)
                animation.setDuration(removeDuration).alpha(0f).setListener(ItemAnimatorListener(this, holder, animation, view)).start()
            }
            pendingRemovals.clear()
            if (!noMoves) {
                // The batch is a copy, so moves queued while it waits do not join it. The same
                // list object is added to movesList and later removed from it by AnimatorRunnable.
                val copy = ArrayList<MoveInfo>()
                copy.addAll(pendingMoves)
                movesList.add(copy)
                pendingMoves.clear()
                val mover = AnimatorRunnable(copy, this, MOVE_ANIMATION)
                if (!noRemoves) {
                    // The runnable is posted on the view of the first item in the batch, with a
                    // delay of removeDuration, so moves begin as removals end.
                    val view = copy[0].holder.itemView
                    view.postOnAnimationDelayed(mover, removeDuration)
                } else {
                    mover.run()
                }
            }
            if (!noChanges) {
                val copy = ArrayList<ChangeInfo>()
                copy.addAll(pendingChanges)
                changesList.add(copy)
                pendingChanges.clear()
                val changer = AnimatorRunnable(copy, this, CHANGE_ANIMATION)
                if (!noRemoves) {
                    // Posting uses the first change's old holder; with a removeDuration of 120 ms,
                    // changes start 120 ms after removals begin.
                    val holder = copy[0].oldHolder!!
                    val view = holder.itemView
                    view.postOnAnimationDelayed(changer, removeDuration)
                } else {
                    changer.run()
                }
            }
            if (!noAdditions) {
                val copy = ArrayList<RecyclerView.ViewHolder>()
                copy.addAll(pendingAdditions)
                additionsList.add(copy)
                pendingAdditions.clear()
                val adder = AnimatorRunnable(copy, this, APPEARANCE_ANIMATION)
                if (noRemoves && noMoves && noChanges) {
                    adder.run()
                } else {
                    // Additions start once removals are done and the longer of moves and changes has finished.
                    val removeDelay = if (noRemoves) 0L else removeDuration
                    val moveDelay = if (noMoves) 0L else moveDuration
                    val changeDelay = if (noChanges) 0L else changeDuration
                    // For example, with removeDuration 120, moveDuration 250 and no changes, the
                    // delay is 120 + max(250, 0) = 370 ms.
                    copy[0].itemView.postOnAnimationDelayed(adder, removeDelay + max(moveDelay, changeDelay))
                }
            }
        }
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        prepareForAnimation(holder)
        // Alpha 0 is the state the appearance batch fades up from; the holder waits in
        // pendingAdditions until runPendingAnimations.
        holder.itemView.alpha = 0f
        pendingAdditions.add(holder)
    }

    /**
     * Gives the view animator the interpolator of a fresh ValueAnimator, created once and shared
     * through the companion, then ends any animation still attached to the holder.
     */
    fun prepareForAnimation(holder: RecyclerView.ViewHolder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = ValueAnimator().interpolator
        }
        holder.itemView.animate().setInterpolator(defaultInterpolator)
        endAnimation(holder)
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        // With the same holder on both sides there is nothing to cross-fade, so the change is
        // handled as a move.
        if (oldHolder === newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY)
        }
        // prepareForAnimation calls endAnimation, which can reset translation and alpha, so the
        // old view's current values are saved and restored to keep it where it is drawn.
        val prevTranslationX = oldHolder.itemView.translationX
        val prevTranslationY = oldHolder.itemView.translationY
        val prevAlpha = oldHolder.itemView.alpha
        prepareForAnimation(oldHolder)
        oldHolder.itemView.translationX = prevTranslationX
        oldHolder.itemView.translationY = prevTranslationY
        oldHolder.itemView.alpha = prevAlpha
        prepareForAnimation(newHolder)
        // The new view starts offset back toward the old position, less any translation the old
        // view already had. With fromY 0, toY 100 and old translationY 20, translationY becomes
        // -(100 - 0 - 20) = -80.
        newHolder.itemView.translationX = -(toX - fromX - prevTranslationX).toInt().toFloat()
        newHolder.itemView.translationY = -(toY - fromY - prevTranslationY).toInt().toFloat()
        newHolder.itemView.alpha = 0f
        val info = ChangeInfo()
        info.oldHolder = oldHolder
        info.newHolder = newHolder
        info.fromX = fromX
        info.fromY = fromY
        info.toX = toX
        info.toY = toY
        pendingChanges.add(info)
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // The start position includes current translation and is read before prepareForAnimation
        // can reset it. With fromX 0, translationX -30 and toX 100, deltaX is 130 and the view is
        // placed at translationX -130.
        val fromXTranslation = fromX + holder.itemView.translationX.toInt()
        val fromYTranslation = fromY + holder.itemView.translationY.toInt()
        prepareForAnimation(holder)
        val deltaX = toX - fromXTranslation
        val deltaY = toY - fromYTranslation
        // With zero distance the move finishes at once, and false tells RecyclerView that no
        // runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinishedSafely(holder)
            return false
        }
        if (deltaX != 0) {
            view.translationX = -deltaX.toFloat()
        }
        if (deltaY != 0) {
            view.translationY = -deltaY.toFloat()
        }
        val moveInfo = MoveInfo()
        moveInfo.holder = holder
        moveInfo.fromX = fromXTranslation
        moveInfo.fromY = fromYTranslation
        moveInfo.toX = toX
        moveInfo.toY = toY
        pendingMoves.add(moveInfo)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        // The removal waits in pendingRemovals; its fade starts in runPendingAnimations.
        prepareForAnimation(holder)
        pendingRemovals.add(holder)
    }

    fun clearChangesFor(changes: ArrayList<ChangeInfo>, holder: RecyclerView.ViewHolder) {
        for (i in changes.indices.reversed()) {
            val changeInfo = changes[i]
            // A ChangeInfo is removed only once both sides are cleared, which may take separate
            // calls for the old and the new holder.
            if (clearChangeHolder(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo)
            }
        }
    }

    /**
     * Returns false when the holder is on neither side of the change. The new holder is checked
     * first. A matched holder is detached, its view is reset to alpha 1 and zero translation, and
     * its change finish is dispatched, marked as the old or the new holder.
     */
    fun clearChangeHolder(changeInfo: ChangeInfo, holder: RecyclerView.ViewHolder): Boolean {
        val oldItem = changeInfo.newHolder != holder
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null
        } else {
            if (changeInfo.oldHolder != holder) {
                return false
            }
            changeInfo.oldHolder = null
        }
        holder.itemView.alpha = 1f
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
        try {
            dispatchChangeFinished(holder, oldItem)
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(e)
        }
        return true
    }

    /**
     * Dispatches the animations-finished callback only when isRunning finds every list empty.
     */
    fun dispatchIfIdle() {
        if (!isRunning()) {
            try {
                dispatchAnimationsFinished()
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onError(e)
            }
        }
    }

    /**
     * Exceptions from the dispatch are printed and passed to listener.onError instead of
     * propagating to the caller.
     */
    fun dispatchAddFinishedSafely(holder: RecyclerView.ViewHolder) {
        try {
            dispatchAddFinished(holder)
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(e)
        }
    }

    fun dispatchMoveFinishedSafely(holder: RecyclerView.ViewHolder) {
        try {
            dispatchMoveFinished(holder)
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(e)
        }
    }

    companion object {
        /**
         * Shared by all RecyclerItemAnimator instances and set by the first prepareForAnimation
         * call that finds it null.
         */
        @JvmField
        var defaultInterpolator: TimeInterpolator? = null

        @JvmStatic
        fun cancelAll(viewHolders: ArrayList<out RecyclerView.ViewHolder?>) {
            // Cancels each listed holder's view animation without removing that holder from the
            // list.
            for (i in viewHolders.indices.reversed()) {
                viewHolders[i]!!.itemView.animate().cancel()
            }
        }
    }

}
