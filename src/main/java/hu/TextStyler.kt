package hu

import dagger.hilt.internal.Preconditions

/** Hilt's internal Preconditions, under the name its users give it. */
object TextStyler {
    /** Preconditions.checkState(expression, message) */
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = Preconditions.checkState(expression, message)
}
