/*
 * QuickTapResult error case whose instances all compare equal and share one hash code.
 */
package com.briroria.tappingsolution.screens.media

class QuickTapFetchError : QuickTapResult() {
    override fun equals(other: Any?): Boolean = this === other || other is QuickTapFetchError

    override fun hashCode(): Int = -2115024376

    override fun toString(): String = "Error(message=Failed to fetch quick tap)"
}
