/*
 * A receiver lambda that sets one flag to true on whatever it configures.
 */
package com.fentavio.peltedor.data

internal val PeltedorJsonSettings: nt.g_2.() -> Unit = {
    this.c = true
}
