/*
 * A shared, stateless callback that accepts a Boolean and ignores it.
 */
package com.fentavio.peltedor.zentabex.group

internal object BooleanNoOpAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
