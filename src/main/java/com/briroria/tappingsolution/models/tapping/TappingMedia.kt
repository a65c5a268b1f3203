/*
 * Holds one media item with each property bound to a snake_case key by an annotation on its
 * backing field. Its mediaType and mediaId together form the key that uniqueId builds.
 */
package com.briroria.tappingsolution.models.tapping

import jp.JsonName

/**
 * Only mediaHeader and mediaDurationType may be null. All other properties are non-null with no
 * defaults, and every property is a var, so instances can change after construction. Length and
 * progress are whole seconds, as their keys state.
 */
data class TappingMedia(@field:JsonName("item_type") var mediaType: String,
                        @field:JsonName("item_id") var mediaId: Int,
                        @field:JsonName("secondary_item_id") var secondaryId: Int,
                        @field:JsonName("header") var mediaHeader: String?,
                        @field:JsonName("name") var mediaTitle: String,
                        @field:JsonName("image_url") var mediaImageUrl: String,
                        @field:JsonName("author_name") var mediaAuthorName: String,
                        @field:JsonName("subitem_count") var mediaSubItemsCount: Int,
                        @field:JsonName("total_joined") var mediaTotalJoiners: Int,
                        @field:JsonName("item_duration") var mediaDuration: Int,
                        @field:JsonName("item_duration_type") var mediaDurationType: String?,
                        @field:JsonName("item_length_in_sec") var mediaLengthSec: Int,
                        @field:JsonName("item_progress_in_sec") var mediaProgressSec: Int,
                        @field:JsonName("is_free") var isMediaFree: Boolean,
                        @field:JsonName("is_new") var isMediaNew: Boolean,
                        @field:JsonName("is_favorite") var isMediaFavorite: Boolean)
