/*
 * Maps an Algolia Hit to an AlgoliaHit by reading named keys from its additionalProperties JSON
 * map. A missing map or key yields null for that field, so callers must handle partial hits.
 */
package com.briroria.tappingsolution.models.meditations.search.mappers

import com.algolia.client.model.search.Hit
import com.briroria.tappingsolution.models.meditations.search.AlgoliaHit
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType

import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

fun Hit.toAlgoliaHit(): AlgoliaHit {
    // blobId keeps the Hit's string objectID, while objectId parses "object_id" as an Int;
    // non-integer text gives null.
    return AlgoliaHit(
        blobId = objectID,
        objectId = additionalProperties?.get("object_id")?.jsonPrimitive?.intOrNull,
        imageUrl = additionalProperties?.get("image_url")?.jsonPrimitive?.content,
        subHeader = additionalProperties?.get("sub_header")?.jsonPrimitive?.content,
        title = additionalProperties?.get("title")?.jsonPrimitive?.content,
        author = additionalProperties?.get("author")?.jsonPrimitive?.content,
        isPremium = additionalProperties?.get("premium_contents")?.jsonPrimitive?.booleanOrNull,
        objectDetails = additionalProperties?.get("object_details")?.jsonPrimitive?.content,
        // Missing or unrecognized object types fall back to UNKNOWN
        objectType = runCatching {
            // valueOf matches constant names exactly, so any unknown or differently cased name
            // throws, and runCatching turns that into UNKNOWN.
            AlgoliaObjectType.valueOf(
                additionalProperties?.get("object_type")?.jsonPrimitive?.content ?: "UNKNOWN"
            )
        }.getOrDefault(AlgoliaObjectType.UNKNOWN)
    )
}
