/*
 * Holds a selection as start and end u_2 values plus a handlesCrossed flag.
 */
package androidx.compose.foundation.text.selection

data class Selection(val start: u_2, val end: u_2, val handlesCrossed: Boolean)
