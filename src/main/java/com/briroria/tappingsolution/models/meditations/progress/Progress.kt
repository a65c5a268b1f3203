/*
 * Holds one media item's progress record as a Kotlin data class, pairing each property with a
 * snake_case name through @JsonName.
 */
package com.briroria.tappingsolution.models.meditations.progress

import jp.JsonName

/**
 * Only the two stress levels are nullable with null defaults, so they may be left out when
 * constructing; the other seventeen properties must be given. Property names differ from their
 * keys (mediaType pairs with item_type), so renaming a property leaves its key unchanged. All
 * nineteen properties are var and feed the generated equals and hashCode, so changing one alters
 * the hash of an instance already stored in a hashed collection.
 */
data class Progress(@JsonName("stress_level_start")
                    var stressLevelStart: Int? = null,
                    @JsonName("stress_level_end")
                    var stressLevelEnd: Int? = null,
                    @JsonName("item_type")
                    var mediaType: String,
                    @JsonName("item_id")
                    var mediaId: Int,
                    @JsonName("header")
                    var mediaHeader: String,
                    @JsonName("name")
                    var mediaTitle: String,
                    @JsonName("image_url")
                    var mediaImageUrl: String,
                    @JsonName("author_name")
                    var mediaAuthorName: String,
                    @JsonName("subitem_count")
                    var mediaSubItemCount: Int,
                    @JsonName("total_joined")
                    var mediaTotalJoined: Int,
                    @JsonName("item_duration")
                    var mediaItemDuration: Int,
                    @JsonName("item_duration_type")
                    var itemDurationType: Int,
                    @JsonName("item_length_in_sec")
                    var itemLengthSec: Int,
                    @JsonName("item_progress_in_sec")
                    var itemProgressSec: Int,
                    @JsonName("is_free")
                    var isMediaFree: Boolean,
                    @JsonName("is_new")
                    var isMediaNew: Boolean,
                    @JsonName("is_favorite")
                    var isMediaFavorite: Boolean,
                    @JsonName("timestamp")
                    var mediaTimeStamp: Long,
                    @JsonName("atom_date_time")
                    var atomDateTime: String
)
