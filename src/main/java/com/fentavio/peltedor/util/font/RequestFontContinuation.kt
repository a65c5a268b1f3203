/*
 * Holds the suspended state of FontManager.requestFont as a coroutine continuation that chains to
 * the caller's completion. On resumption, invokeSuspend saves the result, flags resultMarker and
 * calls requestFont again with this continuation as its second argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fentavio.peltedor.util.font

import fonts.FontManager
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(className = "com.fentavio.peltedor.util.font.FontManager", sourceFile = "FontManager.kt", lineNumbers = [48], methodName = "requestFont")
internal class RequestFontContinuation(
    val manager: FontManager,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var urlRef: Any? = null
    var self: Any? = null
    var fontRef: Any? = null
    var result: Any? = null
    var resultMarker: Int = 0

    // Stores the result, marks the continuation as resumed and re-enters requestFont
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE sets only the sign bit, so the other bits of resultMarker are
        // kept.
        this.resultMarker = this.resultMarker or Int.MIN_VALUE
        // Passes null as the first argument and hands whatever requestFont returns back to the
        // coroutine machinery.
        return manager.requestFont(null, this)
    }
}
