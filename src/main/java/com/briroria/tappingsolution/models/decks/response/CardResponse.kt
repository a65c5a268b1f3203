/*
 * Holds one deck card as read from a JSON reply: its ids, text, image and share URLs, deeplink
 * targets, sort order and favorite value, with snake_case keys mapped through JsonName.
 */
package com.briroria.tappingsolution.models.decks.response

import jp.JsonName

/**
 * Only id and deckId are non-null, so a card can lack any title, image, link, sort order or
 * favorite value, and callers must check each one.
 */
data class CardResponse(
    val id: Int,
    @field:JsonName("deck_id")
    val deckId: Int,
    val title: String?,
    val subtitle: String?,
    @field:JsonName("back_image_url")
    val backImageUrl: String?,
    @field:JsonName("front_image_url")
    val frontImageUrl: String?,
    @field:JsonName("linked_content_button_icon_url")
    val linkedContentButtonIconUrl: String?,
    @field:JsonName("linked_content_button_text")
    val linkedContentButtonText: String?,
    @field:JsonName("share_deeplink_url")
    val shareDeeplinkUrl: String?,
    @field:JsonName("share_image_url")
    val shareImageUrl: String?,
    @field:JsonName("sort_order")
    val sortOrder: Int?,
    @field:JsonName("target_android_deeplink_url")
    val targetAndroidDeeplinkUrl: String?,
    @field:JsonName("target_deeplink_image_url")
    val targetDeeplinkImageUrl: String?,
    @field:JsonName("is_favorite")
    val isFavorite: Int?
)
