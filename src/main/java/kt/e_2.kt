package kt

import kotlinx.serialization.descriptors.PrimitiveKind

/** Shrinker name of kotlinx.serialization's PrimitiveKind constants. */
object e_2 {
    /** PrimitiveKind.STRING. */
    @JvmField
    val p: PrimitiveKind = PrimitiveKind.STRING
}
