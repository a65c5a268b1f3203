package androidx.compose.ui.node

/** The shrinker's name for ComposeUiNode. */
object g_2 {
    /** ComposeUiNode.Companion (read by inlined Layout code before taking the node factory). */
    @JvmField val L: Any = ComposeUiNode.Companion
}
