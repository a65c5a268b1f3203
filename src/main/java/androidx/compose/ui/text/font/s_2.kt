package androidx.compose.ui.text.font

/**
 * The shrinker's name for FontWeight and its kept FontWeight.Companion constants (the named
 * weights Thin..Black in declaration order, ending with Black).
 */
object s_2 {
    /** FontWeight.Normal (the base weight of the typography). */
    @JvmField val b: FontWeight = FontWeight.Normal
    /** FontWeight.Light. */
    @JvmField val f: FontWeight = FontWeight.Light
    /** FontWeight.Normal. */
    @JvmField val g: FontWeight = FontWeight.Normal
    /** FontWeight.Medium. */
    @JvmField val h: FontWeight = FontWeight.Medium
    /** FontWeight.SemiBold. */
    @JvmField val i: FontWeight = FontWeight.SemiBold
    /** FontWeight.Bold. */
    @JvmField val j: FontWeight = FontWeight.Bold
    /** FontWeight.ExtraBold. */
    @JvmField val k: FontWeight = FontWeight.ExtraBold
    /** FontWeight.Black. */
    @JvmField val l: FontWeight = FontWeight.Black
}
