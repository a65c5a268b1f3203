/*
 * A list consumer that ignores its input, for callers that need a no-op.
 */
package com.fentavio.peltedor.zentabex.group

object EmptyPartsConsumer : (List<*>) -> Unit {
    override fun invoke(parts: List<*>) {}
}
