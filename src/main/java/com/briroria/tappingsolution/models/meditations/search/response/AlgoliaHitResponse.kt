/*
 * Holds one hit from the search index for Gson or kotlinx serialization, with snake_case keys
 * mapped to fields. @Keep keeps the class from being stripped or renamed.
 */
package com.briroria.tappingsolution.models.meditations.search.response

import androidx.annotation.Keep
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field except objectType is nullable, and the mapper falls back to defaults for them.
 */
@Keep
@Serializable
data class AlgoliaHitResponse(
    @SerializedName("objectID") val objectID: String?,
    @SerializedName("object_id") val id: Int?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("sub_header") val subHeader: String?,
    val title: String?,
    val author: String?,
    @SerializedName("premium_contents") val hasPremiumContents: Boolean?,
    @SerializedName("object_details") val objectDetails: String?,
    @SerializedName("object_type") val objectType: AlgoliaObjectType,
)
