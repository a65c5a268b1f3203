package com.briroria.tappingsolution.models.author

import java.io.Serializable
import json.JsonName

/**
 * Represents an author of a tapping session
 * @property authorId The id of the author
 * @property authorName The name of the author
 * @property authorTitle The title of the author
 * @property authorBio The bio of the author
 * @property authorImage The string of the author's image URL
 * @property authorIsActive Whether the author is active
 * @property authorNumSessions The number of tapping sessions from this author
 * @property authorFacebookUrl The Facebook link for the author
 * @property authorTwitterUrl The Twitter link for the author
 * @property authorInstagramUrl The Instagram link for the author
 * @property authorSignature The signature of the author
 */
data class Author(
    @JsonName("author_id")
    val authorId: Int,

    @JsonName("author_name")
    val authorName: String?,

    @JsonName("author_title")
    val authorTitle: String?,

    @JsonName("author_bio")
    val authorBio: String?,

    @JsonName("author_image")
    val authorImage: String?,

    @JsonName("author_is_active")
    val authorIsActive: Int?,

    @JsonName("author_num_sessions")
    val authorNumSessions: Int?,

    @JsonName("author_facebook_url")
    val authorFacebookUrl: String?,

    @JsonName("author_twitter_url")
    val authorTwitterUrl: String?,

    @JsonName("author_instagram_url")
    val authorInstagramUrl: String?,

    @JsonName("author_signature")
    val authorSignature: String?
) : Serializable
