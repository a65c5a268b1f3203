/*
 * Function reference taking one nullable Long that forwards it to updateVideoDuration on its
 * receiver.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView
import kotlin.jvm.internal.FunctionReferenceImpl

class SeekProgressReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Long?) -> Unit {
    /**
     * The receiver must be a ReelsStoryGroupView, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p1: Long?) {
        (receiver as ReelsStoryGroupView).updateVideoDuration(p1)
    }
}
