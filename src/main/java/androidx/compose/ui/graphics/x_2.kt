package androidx.compose.ui.graphics

/** The shrinker's name for Color: the kept Color.Companion constants, and its helpers. */
object x_2 {
    /** Color.Black. */
    @JvmField val b: Long = Color.Black.value.toLong()
    /** Color.Gray. */
    @JvmField val c: Long = Color.Gray.value.toLong()
    /** Color.LightGray. */
    @JvmField val d: Long = Color.LightGray.value.toLong()
    /** Color.White. */
    @JvmField val e: Long = Color.White.value.toLong()
    /** Color.Transparent. */
    @JvmField val h: Long = Color.Transparent.value.toLong()
    /** Color.Unspecified. */
    @JvmField val i: Long = Color.Unspecified.value.toLong()
    /** Color's stability flag ($stable). */
    @JvmField val j: Int = 0

    /** Color.copy(alpha = alpha). */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color(value) boxed, for code that stores a Color as an object. */
    @JvmStatic
    fun box(value: Long): Any = Color(value.toULong())

    /** Color.red of a packed colour. */
    @JvmStatic
    fun h(color: Long): Float = Color(color.toULong()).red

    /** Color.green of a packed colour. */
    @JvmStatic
    fun g(color: Long): Float = Color(color.toULong()).green

    /** Color.blue of a packed colour. */
    @JvmStatic
    fun e(color: Long): Float = Color(color.toULong()).blue

    /** Color(value): a packed colour as a Color, for code that builds colour lists. */
    operator fun invoke(value: Long): Color = Color(value.toULong())
}
