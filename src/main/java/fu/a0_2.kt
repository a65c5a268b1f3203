package fu

/** The shrinker's name for okio [okio.Path]'s companion. */
object a0_2 {
    /** Path.Companion. */
    @JvmField val b: okio.Path.Companion = okio.Path.Companion
}
