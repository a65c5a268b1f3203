/*
 * An author search result, a SearchModel subtype carrying avatar and name.
 */
package com.briroria.tappingsolution.models.meditations.search

import androidx.annotation.Keep

@Keep
data class AuthorSearchModel(
  val avatar: String,
  val name: String,
) : SearchModel()
