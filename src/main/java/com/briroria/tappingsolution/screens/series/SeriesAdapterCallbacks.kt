/*
 * Routes SeriesAdapter's own click and query hooks through one Function1. The kind picks the
 * adapter method, and the untyped argument is cast to the type that method takes. A value of the
 * wrong type fails the cast with ClassCastException. Kinds 0 and 2 both lead to onSessionClick,
 * and the fallback returns the skip-rating answer to the caller.
 */
package com.briroria.tappingsolution.screens.series

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series

class SeriesAdapterCallbacks(
    private val adapter: SeriesAdapter,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val session = value as Session
            with(adapter) {
                onSessionClick(session)
            }
        }
        1 -> {
            val series = value as Series
            with(adapter) {
                onRestartSeries(series)
            }
        }
        2 -> {
            val session = value as Session
            with(adapter) {
                onSessionClick(session)
            }
        }
        3 -> {
            val b = value as Boolean
            with(adapter) {
                onSkipRatingClick(b)
            }
        }
        else -> {
            val sessionId = value as Int
            with(adapter) {
                isSeriesSkipRating(sessionId)
            }
        }
    }
}
