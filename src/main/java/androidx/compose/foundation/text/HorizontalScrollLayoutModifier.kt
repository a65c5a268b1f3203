/*
 * Describes a horizontally scrolled text child by its scroller position, cursor offset,
 * transformed text and a provider of the latest layout result. It measures that child and hands
 * placement to a LayoutBlock with tag 0. When placement runs, that block calls the provider,
 * builds a cursor rectangle, updates scrollerPosition and places the child shifted left by the
 * rounded scroll value.
 */
package androidx.compose.foundation.text

class HorizontalScrollLayoutModifier(
    @JvmField val scrollerPosition: v2_2,
    @JvmField val cursorOffset: Int,
    @JvmField val transformedText: androidx.compose.ui.text.input.g0_2,
    @JvmField val textLayoutResultProvider: () -> z2_2?
) : androidx.compose.ui.layout.d0_2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HorizontalScrollLayoutModifier) {
            return false
        }
        if (scrollerPosition != other.scrollerPosition) {
            return false
        }
        if (cursorOffset != other.cursorOffset) {
            return false
        }
        if (transformedText != other.transformedText) {
            return false
        }
        if (textLayoutResultProvider != other.textLayoutResultProvider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val positionHash = scrollerPosition.hashCode() * 31
        val offsetHash = a3.d_2.c(cursorOffset, positionHash, 31)
        val textHash = (transformedText.hashCode() + offsetHash) * 31
        return textLayoutResultProvider.hashCode() + textHash
    }

    override fun k(
        scope: androidx.compose.ui.layout.w0_2,
        measurable: androidx.compose.ui.layout.t0_2,
        constraints: Long
    ): androidx.compose.ui.layout.v0_2 {
        val childConstraints: Long
        // The incoming constraints are kept when measurable.q(g(constraints)) is below
        // h(constraints); otherwise the child is measured against a copy that i2.a_2.a builds with
        // 0 and Int.MAX_VALUE.
        if (measurable.q(i2.a_2.g(constraints)) < i2.a_2.h(constraints)) {
            childConstraints = constraints
        } else {
            childConstraints = i2.a_2.a(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.s(childConstraints)
        // The reported width never exceeds h(constraints). A child 500 wide under h = 300 reports
        // 300, and that capped width reaches the block as number while placeable.a_3 stays 500.
        val width = Math.min(placeable.a_3, i2.a_2.h(constraints))
        return androidx.compose.ui.layout.w0_2.q0(scope, width, placeable.b, LayoutBlock(width, 0, this, scope, placeable))
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
    }
}
