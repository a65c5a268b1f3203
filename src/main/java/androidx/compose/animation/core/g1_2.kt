/*
 * Wraps a q1 as a no-argument lambda: a of 0 returns whether any of three field checks holds; any
 * other a returns b.b().
 */
package androidx.compose.animation.core

class g1_2(b: q1, a: Int) : () -> Any? {
    @JvmField val a: Int = a
    @JvmField val b: q1 = b

    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val state = this.b
                state.d.value != state.a.a() || state.g.j() != Long.MIN_VALUE || state.h.value as Boolean
            }
            else -> {
                this.b.b()
            }
        }
    }
}
