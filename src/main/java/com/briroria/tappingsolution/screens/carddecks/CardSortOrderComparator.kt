/*
 * Orders tapping cards by ascending sortOrder, so a deck's cards are sorted before being laid out
 * two per row.
 */
package com.briroria.tappingsolution.screens.carddecks

import com.briroria.tappingsolution.models.decks.domain.TappingCard

/**
 * Comparator for sorting cards by their sort order
 */
class CardSortOrderComparator : Comparator<TappingCard> {
    override fun compare(first: TappingCard, second: TappingCard): Int {
        val firstSortOrder = first.sortOrder
        val secondSortOrder = second.sortOrder
        // compareValues ranks a null before any non-null value; ties return 0, so the stable
        // sortedWith keeps those cards in their list order.
        return compareValues(firstSortOrder, secondSortOrder)
    }
}
