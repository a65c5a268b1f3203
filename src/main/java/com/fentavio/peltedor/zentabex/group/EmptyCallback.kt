/*
 * Stateless singleton usable wherever a no-argument callback must do nothing.
 */
package com.fentavio.peltedor.zentabex.group

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
