package androidx.work.impl

import java.util.concurrent.TimeUnit

// Holds the prefixed log tag for unfinished work and a one-hour interval in milliseconds.
abstract class k_2 {
    companion object {

        @JvmField
        val a: String = androidx.work.t.e("UnfinishedWorkListener")

        /**
         * One hour is 3,600,000 milliseconds.
         */
        @JvmField
        val b: Long = TimeUnit.HOURS.toMillis(1L)
    }
}
