/*
 * Holds one response page: the client library's hits, the total match count from nbHits, and the
 * query echoed back.
 */
package com.briroria.tappingsolution.models.meditations.search

import com.algolia.client.model.search.Hit
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null when absent.
 */
data class AlgoliaSearchModel(
  @Expose
  @SerializedName("hits")
  val hits: List<Hit>? = null,
  @Expose
  @SerializedName("nbHits")
  var totalItems: Int? = null,
  @Expose
  @SerializedName("query")
  var query: String? = null
)
