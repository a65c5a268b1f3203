/*
 * Models one search result, with Gson mapping snake_case keys such as object_id and image_url onto
 * the Kotlin properties.
 */
package com.briroria.tappingsolution.models.meditations.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AlgoliaHit(
  @SerializedName("objectID")
  var objectID: String? = "objectID",
  @SerializedName("object_id")
  var id: Int?,
  @SerializedName("image_url")
  var imageUrl: String? = "",
  @SerializedName("sub_header")
  var subHeader: String? = "",
  var title: String? = "",
  var author: String? = "",
  @SerializedName("premium_contents")
  var hasPremiumContents: Boolean?,
  @SerializedName("object_details")
  var objectDetails: String?,
  @SerializedName("object_type")
  var objectType: AlgoliaObjectType?
)
