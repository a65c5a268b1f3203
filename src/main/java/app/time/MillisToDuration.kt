/*
 * Function object that turns a millisecond count into a java.time Duration.
 */
package app.time

import java.time.Duration

internal object MillisToDuration : (Long) -> Duration {
    override fun invoke(p1: Long): Duration = Duration.ofMillis(p1)
}
