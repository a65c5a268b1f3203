/*
 * Turns each session into one subtitle string and passes it downstream, trying sources in a fixed
 * order: subcategory title, challenge title, then for series sessions the session's or series'
 * title, and finally the category title.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import kotlinx.coroutines.flow.FlowCollector

class SessionSubtitleCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Session> {
    override suspend fun emit(value: Session) {
        val subtitle = when {
            // A title equal to "0" is skipped just like an empty one, so the next source is tried.
            !value.subcategoryTitle.isNullOrEmpty() && value.subcategoryTitle != "0" -> {
                value.subcategoryTitle
            }

            value.challengeTitle.isNotEmpty() && value.challengeTitle != "0" -> {
                value.challengeTitle
            }

            value.isSeriesSession() -> {
                value.seriesTitle?.takeIf { it.isNotEmpty() }
                    ?: value.series?.seriesTitle?.takeIf { it.isNotEmpty() }
                    ?: value.categoryTitle()
            }

            else -> value.categoryTitle()
        }
        downstream.emit(subtitle)
    }
}
