/*
 * Value holder for a text, a selection packed into a Long and a TextClassification. Equality and
 * toString read the selection through PackedIntPair instead of treating it as a plain number.
 */
package androidx.compose.foundation.text.selection

import android.view.textclassifier.TextClassification
import textrange.PackedIntPair
import util.BuilderUtils

class TextClassificationResult(
    val text: CharSequence,
    val selection: Long,
    val textClassification: TextClassification
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextClassificationResult) return false
        if (this.text != other.text) return false
        // Selection is compared with PackedIntPair.areEqual; text and classification use ordinary
        // equals.
        if (!PackedIntPair.areEqual(this.selection, other.selection)) return false
        return this.textClassification == other.textClassification
    }

    override fun hashCode(): Int {
        // Each component is folded in with multiplier 31 through BuilderUtils.combineHash, so
        // objects that are equal here get the same hash.
        val result = this.text.hashCode() * 31
        val stability = PackedIntPair.stability
        val combined = BuilderUtils.combineHash(result, 31, this.selection)
        return this.textClassification.hashCode() + combined
    }

    override fun toString(): String {
        return "TextClassificationResult(text=${this.text}, selection=${
            PackedIntPair.rangeToString(this.selection)
        }, textClassification=${this.textClassification})"
    }
}
