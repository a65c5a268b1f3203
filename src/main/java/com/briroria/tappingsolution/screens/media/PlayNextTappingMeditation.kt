/*
 * Immutable AudioPlayerDestination that pairs a TappingSubCategory with the Session to play, with
 * data-class equality.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

data class PlayNextTappingMeditation(
    val audiobook: TappingSubCategory,
    val sessionToPlay: Session
) : AudioPlayerDestination()
