package androidx.compose.ui.window

/**
 * The shrinker's name for [DialogProperties]. Its parameters here are dismissOnBackPress,
 * dismissOnClickOutside and usePlatformDefaultWidth.
 */
object o_2 {
    /** DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth). */
    operator fun invoke(dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, usePlatformDefaultWidth: Boolean): DialogProperties =
        DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = usePlatformDefaultWidth)

    /**
     * The defaults constructor: bit n of defaults marks parameter n as taking its default (true);
     * first and second fill the other parameters in order.
     */
    operator fun invoke(defaults: Int, first: Boolean, second: Boolean): DialogProperties {
        val given = ArrayDeque(listOf(first, second))
        val values = (0..2).map { if (defaults and (1 shl it) != 0) true else given.removeFirst() }
        return invoke(values[0], values[1], values[2])
    }
}
