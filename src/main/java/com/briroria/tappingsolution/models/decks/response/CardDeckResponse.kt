/*
 * Describes one card deck and its nested cards as a data class. Each property carries a JsonName
 * annotation naming a snake_case key. Only id is non-null; every other property is nullable.
 */
package com.briroria.tappingsolution.models.decks.response

import json.JsonName

/**
 * isPremium is typed as a nullable Int rather than a Boolean. The cards list and cardCount are
 * stored as separate values, as are freeViewLimit and remainingViews. The class stores each value
 * as given and does not relate one to another.
 */
data class CardDeckResponse(
    @JsonName("id")
    val id: Int,

    @JsonName("name")
    val name: String?,

    @JsonName("description")
    val description: String?,

    @JsonName("module_description")
    val moduleDescription: String?,

    @JsonName("category_id")
    val categoryId: Int?,

    @JsonName("module_image_url")
    val moduleImageUrl: String?,

    @JsonName("primary_color_hex")
    val primaryColorHex: String?,

    @JsonName("header_image_url")
    val headerImageUrl: String?,

    @JsonName("wrapper_image_url")
    val wrapperImageUrl: String?,

    @JsonName("share_image_url")
    val shareImageUrl: String?,

    @JsonName("share_deeplink_url")
    val shareDeeplinkUrl: String?,

    @JsonName("purchase_store_text")
    val purchaseStoreText: String?,

    @JsonName("purchase_store_url")
    val purchaseStoreUrl: String?,

    @JsonName("see_all_description")
    val seeAllDescription: String?,

    @JsonName("sort_order")
    val sortOrder: Int?,

    @JsonName("free_view_limit")
    val freeViewLimit: Int?,

    @JsonName("remaining_views")
    val remainingViews: Int?,

    @JsonName("is_premium")
    val isPremium: Int?,

    @JsonName("cards")
    val cards: List<CardResponse>?,

    @JsonName("card_count")
    val cardCount: Int?,
)
