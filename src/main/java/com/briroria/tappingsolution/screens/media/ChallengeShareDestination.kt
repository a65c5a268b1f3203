package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.challenges.Challenge

/**
 * Carries a [Challenge], the day within it and the image to share.
 *
 * @property challenge The [Challenge] being played.
 * @property challengeDay The specific day number within the challenge.
 * @property shareImageUrl URL of the image to share.
 */
data class ChallengeShareDestination(
    val challenge: Challenge,
    val challengeDay: Int,
    val shareImageUrl: String
) : AudioPlayerDestination() {
    /**
     * Replaces the generated toString with the label Challenge instead of the class name, listing
     * fields in declaration order.
     */
    override fun toString(): String =
        "Challenge(challenge=$challenge, challengeDay=$challengeDay, shareImageUrl=$shareImageUrl)"
}
