/*
 * Holds one quick tap as read from JSON: its media and deep links, tapping point timestamps, and
 * parent category, subcategory and author. Most flags arrive as Int values. The isFree and isNew
 * extensions turn the premium and new flags into Booleans, while is_favorite is already a Boolean.
 * Every field has a default, so the class can be built with no arguments.
 */
package com.briroria.tappingsolution.models.quicktaps

import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.meditations.session.TappingPoint
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import java.io.Serializable
import json.JsonName


data class QuickTap(
    @JsonName("id")
    var id: Int = 0,

    @JsonName("objectID")
    var objectId: String = "",

    @JsonName("title")
    var title: String = "",

    @JsonName("description")
    var description: String = "",

    @JsonName("is_new")
    var isQuickTapNew: Int = 0,

    @JsonName("is_favorite")
    var isQuickTapFavorite: Boolean = false,

    @JsonName("is_featured")
    var isQuickTapFeatured: Int = 0,

    @JsonName("is_premium")
    var isQuickTapPremium: Int = 0,

    @JsonName("is_active")
    var isQuickTapActive: Int = 0,

    @JsonName("is_deleted")
    var isQuickTapDeleted: Int = 0,

    @JsonName("duration_in_sec")
    var durationSec: Int = 0,

    @JsonName("author_id")
    var authorId: Int = 0,

    @JsonName("audio_url")
    var audioUrl: String = "",

    @JsonName("video_playback_id")
    var videoPlayBackId: String = "",

    @JsonName("video_url")
    var videoUrl: String = "",

    @JsonName("bg_music_url")
    var backgroundMusicUrl: String = "",

    @JsonName("deep_link_ios")
    var iosDeepLink: String = "",

    @JsonName("deep_link_image")
    var deepLinkImage: String = "",

    @JsonName("deep_link_android")
    var androidDeepLink: String = "",

    @JsonName("image")
    var imageUrl: String = "",

    @JsonName("bg_timestamps")
    var tappingPointsTimeStamps: List<TappingPoint> = listOf(),

    @JsonName("category")
    var parentCategory: TappingCategory? = null,

    @JsonName("subcategory")
    var parentSubCategory: TappingSubCategory? = null,

    @JsonName("author")
    var author: Author? = null,

    /** The quick tap's address part on the web site (its share link; read by VideoPlayerActivity). */
    @JsonName("slug")
    var slug: String = "",
) : Serializable


/**
 * Free means the premium flag is exactly 0. Any other value, such as 1 or an unexpected 2, counts
 * as premium.
 */
val QuickTap.isFree: Boolean
  get() = isQuickTapPremium == 0

/** The same test as [isFree], in the call form the player code uses. */
@JvmName("isFreeCall")
fun QuickTap.isFree(): Boolean = isFree

/**
 * New only when the flag is exactly 1, so 0 or any other number reads as not new. This is the
 * opposite default from isFree.
 */
val QuickTap.isNew: Boolean
  get() = isQuickTapNew == 1
