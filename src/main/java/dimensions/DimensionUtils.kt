package dimensions

/** Sizes of the story layers, which the feed gives as shares of their frame. */
object DimensionUtils {
    /** value out of base of total, in whole px: 25 of 100 of 400 px is 100 px. */
    @JvmStatic
    fun scaledSize(value: Float, base: Float, total: Float): Int = (value / base * total).toInt()
}
