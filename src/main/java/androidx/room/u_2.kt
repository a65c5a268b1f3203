package androidx.room

/** The audiobook listening-time holder (kind 2): seconds heard per audiobook id, in [a]. */
class u_2(@JvmField val kind: Int) {
    @JvmField val a: MutableMap<Int, Long> = LinkedHashMap()
}
