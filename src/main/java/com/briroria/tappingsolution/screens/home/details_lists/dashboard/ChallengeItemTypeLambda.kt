package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.models.challenges.AllChallenges

/**
 * Index-to-content-type lookup for challenge rows; every row returns null.
 */
class ChallengeItemTypeLambda(private val items: List<AllChallenges>) : (Int) -> Any? {

    // No content type is used for these items.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
