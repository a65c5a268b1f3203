/*
 * Turns an Algolia search Hit into an AlgoliaHitModel by reading each field from the hit's
 * additionalProperties map under fixed snake_case keys. Three typed readers share one pattern:
 * look up the key, require a JSON primitive, convert it, and turn any thrown conversion error into
 * a logged null. This way one malformed field does not fail the whole hit. toAlgoliaHit combines
 * the readers and falls back to the UNKNOWN object type.
 */
package com.briroria.tappingsolution.models.meditations.search.mappers

import android.util.Log
import com.algolia.client.model.search.Hit
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.domain.AlgoliaHitModel

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

/**
 * Mapper to convert Algolia Hit to AlgoliaHitModel
 */

// AlgoliaHitModel property keys
private const val OBJECT_ID_KEY = "object_id"
private const val IMAGE_URL_KEY = "image_url"
private const val SUB_HEADER_KEY = "sub_header"
private const val TITLE_KEY = "title"
private const val AUTHOR_KEY = "author"
private const val PREMIUM_CONTENTS_KEY = "premium_contents"
private const val OBJECT_DETAILS_KEY = "object_details"
private const val OBJECT_TYPE_KEY = "object_type"
/**
 * Must match a constant of AlgoliaObjectType, since valueOf throws IllegalArgumentException for a
 * name that is not in the enum.
 */
private const val DEFAULT_OBJECT_TYPE = "UNKNOWN"

/**
 * A missing key or a null map yields null without logging; only a non-primitive value, or a block
 * that throws (such as boolean on the content "yes"), reaches the catch and is logged.
 */
fun Hit.getAdditionalPropertyBoolean(key: String, block: (JsonPrimitive) -> Boolean): Boolean? {
    return try {
        additionalProperties?.get(key)?.jsonPrimitive?.let(block)
    } catch (e: Exception) {
        Log.e(
            "AlgoliaHitModel",
            "Error getting additional property $key"
        )
        null
    }
}

fun Hit.getAdditionalPropertyContent(key: String): String? {
    return try {
        // contentOrNull maps a JSON null to null, while numbers and booleans come back as their
        // text, e.g. 12 becomes "12".
        additionalProperties?.get(key)?.jsonPrimitive?.contentOrNull
    } catch (e: Exception) {
        Log.e(
            "AlgoliaHitModel",
            "Error getting additional property $key"
        )
        null
    }
}

/**
 * Works like the Boolean reader; e.g. the block it.int on the content "abc" throws, which is
 * logged and becomes null.
 */
fun Hit.getAdditionalPropertyInt(key: String, block: (JsonPrimitive) -> Int): Int? {
    return try {
        additionalProperties?.get(key)?.jsonPrimitive?.let(block)
    } catch (e: Exception) {
        Log.e(
            "AlgoliaHitModel",
            "Error getting additional property $key"
        )
        null
    }
}

fun Hit.toAlgoliaHit(): AlgoliaHitModel {
    return AlgoliaHitModel(
        objectID = objectID,
        id = getAdditionalPropertyInt(OBJECT_ID_KEY) { it.int },
        title = getAdditionalPropertyContent(TITLE_KEY),
        imageUrl = getAdditionalPropertyContent(IMAGE_URL_KEY),
        hasPremiumContents = getAdditionalPropertyBoolean(PREMIUM_CONTENTS_KEY) { it.boolean },
        subHeader = getAdditionalPropertyContent(SUB_HEADER_KEY),
        objectDetails = getAdditionalPropertyContent(OBJECT_DETAILS_KEY),
        objectType = getAdditionalPropertyContent(OBJECT_TYPE_KEY).let { type ->
            AlgoliaObjectType.values().firstOrNull { it.name == type }
        } ?: AlgoliaObjectType.valueOf(DEFAULT_OBJECT_TYPE),
        author = getAdditionalPropertyContent(AUTHOR_KEY)
    )
}
