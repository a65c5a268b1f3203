package androidx.compose.ui.node

/** The shrinker's name for ComposeUiNode.Companion's node factory and setters. */
object f_2 {
    /** ComposeUiNode.Constructor. */
    @JvmField internal val b: () -> ComposeUiNode = ComposeUiNode.Constructor
    /** ComposeUiNode.SetModifier. */
    @JvmField internal val c = ComposeUiNode.SetModifier
    /** ComposeUiNode.SetResolvedCompositionLocals. */
    @JvmField internal val d = ComposeUiNode.SetResolvedCompositionLocals
    /** ComposeUiNode.SetMeasurePolicy. */
    @JvmField internal val e = ComposeUiNode.SetMeasurePolicy
    /** ComposeUiNode.SetCompositeKeyHash. */
    @JvmField internal val f = ComposeUiNode.SetCompositeKeyHash
    /** ComposeUiNode.ApplyOnDeactivatedNodeAssertion. */
    @JvmField internal val g = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
}
