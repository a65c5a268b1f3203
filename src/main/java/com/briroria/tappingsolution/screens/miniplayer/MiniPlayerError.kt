/*
 * An error variant of MiniPlayerStyle that carries a readable message and prints as
 * Error(message=...).
 */
package com.briroria.tappingsolution.screens.miniplayer

data class MiniPlayerError(
    val message: String
) : MiniPlayerStyle() {

    override fun toString(): String = "Error(message=$message)"
}
