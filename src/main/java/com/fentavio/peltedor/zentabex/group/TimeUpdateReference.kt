/*
 * Function reference taking two Longs that forwards both, in order, to updateTimes on its
 * receiver.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import kotlin.jvm.internal.FunctionReferenceImpl

class TimeUpdateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Long, Long) -> Unit {
    /**
     * The receiver must be a ReelsStoryGroupView, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p1: Long, p2: Long) {
        (receiver as ReelsStoryGroupView).updateTimes(p1, p2)
    }
}
