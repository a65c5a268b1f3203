package ls

/** The shrinker's name for kotlin.ranges RangesKt. */
object p_2 {
    /** value.coerceIn(min, max). */
    @JvmStatic fun d(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
}
