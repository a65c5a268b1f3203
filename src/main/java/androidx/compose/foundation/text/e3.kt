package androidx.compose.foundation.text

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Keeps a linked chain of recorded [TextFieldValue] snapshots of a text field.
 */
class e3 {

    /**
     * The newest recorded entry; each entry links to the one recorded before it.
     */
    @JvmField
    var a: d2_2? = null

    /**
     * Cleared whenever a new snapshot is recorded.
     */
    @JvmField
    var b: d2_2? = null

    /**
     * Total number of characters of all recorded snapshots.
     */
    @JvmField
    var c: Int = 0

    @JvmField
    var d: Long? = null

    @JvmField
    var e: Boolean = false

    /**
     * Records [value] as the newest snapshot.
     *
     * A value equal to the newest one is ignored; a value with the same text replaces the newest one.
     */
    fun a(value: TextFieldValue) {
        e = false

        // With an empty chain, a is null and the comparison is false, so the first value is always
        // recorded.
        if (value == (a?.b as TextFieldValue?)) return // Do not add duplicate entries to the head of the list.
        if (value.text == (a?.b as TextFieldValue?)?.text) { // Same text: only keep the most recent value.
            // Replacing the entry in place leaves c unchanged because the text length is the same.
            a?.b = value
            return
        }

        // Add a new snapshot to the front of the list.
        a = d2_2(a, value)
        b = null
        c += value.text.length

        if (c > 100000) {
            // Drop the oldest entry once the stored characters exceed the limit.
            var node: d2_2? = a
            if ((node?.a as d2_2?) != null) {
                // Stops at the second-to-last entry. For A -> B -> C it stops at B, so only C is
                // cut off. A single entry is never dropped.
                while (((node?.a as d2_2?)?.a as d2_2?) != null) {
                    node = node?.a as d2_2?
                }
                node?.a = null
            }
        }
    }

}
