package ls

/** The shrinker's name for kotlin.ranges' RangesKt: start..endInclusive of two floats. */
object f_2 {
    /** start.rangeTo(endInclusive). */
    operator fun invoke(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
}
