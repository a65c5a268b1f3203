/*
 * Maps a list index to a key by passing the index and the item there to the supplied key function.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.models.challenges.AllChallenges

class ChallengeItemKeyLambda(private val key: (Int, AllChallenges) -> Any?, private val items: List<AllChallenges>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
