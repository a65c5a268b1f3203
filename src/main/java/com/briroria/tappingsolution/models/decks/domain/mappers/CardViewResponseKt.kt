/*
 * Turns view-count responses into CardStats values.
 */
package com.briroria.tappingsolution.models.decks.domain.mappers

import com.briroria.tappingsolution.models.decks.domain.CardStats
import com.briroria.tappingsolution.models.decks.response.CardViewResponse
import com.briroria.tappingsolution.models.decks.response.RemainingViewsResponse
import com.briroria.tappingsolution.utils.AppUtils

/**
 * Returns null when data is absent, so callers must handle a missing stats result.
 */
fun CardViewResponse.toDomain(): CardStats? = data?.toDomain()

/**
 * Only remainingViews is set, after passing through AppUtils.intOrZero.
 */
fun RemainingViewsResponse.toDomain(): CardStats = CardStats(remainingViews = AppUtils.intOrZero(remainingViews))
