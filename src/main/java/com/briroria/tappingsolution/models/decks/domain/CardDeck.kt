package com.briroria.tappingsolution.models.decks.domain

/**
 * Represents a card deck with its metadata and associated cards.
 *
 * @property id Unique identifier for the card deck
 * @property name Display name of the card deck
 * @property moduleDescription Description of the deck shown in its module
 * @property description Description of the deck
 * @property categoryId Identifier for the category this deck belongs to (nullable)
 * @property cardCount Number of cards in this deck
 * @property cards List of [TappingCard] objects contained in this deck
 * @property moduleImageUrl URL for the module's image
 * @property deckColor Color used for the deck
 * @property headerImageUrl URL for the deck's header image
 * @property wrapperImageUrl URL for the deck's wrapper image
 * @property shareImageUrl URL for the deck's shareable image
 * @property shareDeeplinkUrl Deep link URL for sharing the deck
 * @property purchaseStoreText Text to display for purchase options
 * @property purchaseStoreUrl URL for the purchase/store page
 * @property seeAllDescription Description text for the "see all" option
 * @property sortOrder Numeric value for sorting decks in a list
 * @property isPremium Indicates if this is a premium deck
 * @property maxFreeViews The maximum number of free views for this deck
 * @property remainingViews The remaining number of views for this deck
 */
data class CardDeck(
    val id: Int,
    val name: String = "",
    val moduleDescription: String = "",
    val description: String = "",
    val categoryId: Int? = null,
    val cardCount: Int = 0,
    val cards: List<TappingCard> = emptyList(),
    val moduleImageUrl: String = "",
    val deckColor: String = "",
    val headerImageUrl: String = "",
    val wrapperImageUrl: String = "",
    val shareImageUrl: String = "",
    val shareDeeplinkUrl: String = "",
    val purchaseStoreText: String = "",
    val purchaseStoreUrl: String = "",
    val seeAllDescription: String = "",
    val sortOrder: Int = 0,
    val isPremium: Boolean = false,
    val maxFreeViews: Int = 0,
    val remainingViews: Int = 0
)
