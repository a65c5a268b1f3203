/*
 * Holds one review card's text and rating; the three-argument constructor sets rating to 5.0.
 */
package com.briroria.tappingsolution.screens.onboarding.landingcomposables

data class ReviewCardInfo(
    val title: String,
    val rating: Float,
    val review: String,
    val author: String
) {
    constructor(title: String, review: String, authorText: String) : this(title, 5.0f, review, authorText)
}
