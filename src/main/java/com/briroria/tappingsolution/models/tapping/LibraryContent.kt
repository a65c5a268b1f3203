/*
 * A BaseResponse holding five TappingMedia lists read from JSON under the keys popular,
 * recommended, featured, categories and tts_foundation, each stored in the property that its
 * @JsonName maps to.
 */
package com.briroria.tappingsolution.models.tapping

import com.briroria.tappingsolution.models.BaseResponse
import serialization.JsonName

data class LibraryContent(
    @JsonName("popular")
    var popularSessions: List<TappingMedia>,
    @JsonName("recommended")
    var recommendedSessions: List<TappingMedia>,
    @JsonName("featured")
    var featuredSessions: List<TappingMedia>,
    @JsonName("categories")
    var categoryList: List<TappingMedia>,
    @JsonName("tts_foundation")
    var ttsFoundationList: List<TappingMedia>
): BaseResponse()
