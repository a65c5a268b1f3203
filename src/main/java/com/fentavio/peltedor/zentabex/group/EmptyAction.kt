/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.fentavio.peltedor.zentabex.group

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
