/*
 * A random source that fetches the calling thread's ThreadLocalRandom on every call, so a single
 * instance can be shared across threads.
 */
package util.random

import java.util.concurrent.ThreadLocalRandom
import platform.RandomBase

class ThreadLocalRandomProvider : RandomBase() {
    // The argument is not used
    constructor(flags: Int) : this()

    override val impl: java.util.Random get() = ThreadLocalRandom.current()

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble()

    /**
     * from is inclusive and until is exclusive; ThreadLocalRandom throws IllegalArgumentException
     * when from is not below until.
     */
    override fun nextInt(
        from: Int,
        until: Int
    ): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(
        from: Long,
        until: Long
    ): Long = ThreadLocalRandom.current().nextLong(from, until)


    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()
}
