package com.briroria.tappingsolution.models.meditations.subcategories

import com.briroria.tappingsolution.models.author.Author
import json.JsonName
import java.io.Serializable

/**
 * A user's place in an audiobook: the chapter (session) and the second reached in it, and how far
 * through the whole book that is, as a fraction from 0 to 1.
 */
class AudiobookProgress : Serializable {
    @JsonName("user_id") @JvmField var userId: Int? = null
    @JsonName("subcategory_id") @JvmField var subcategoryId: Int? = null
    @JsonName("subcategory_progress") @JvmField var subcategoryProgress: Int? = null
    @JsonName("subcategory_total_duration") @JvmField var subcategoryTotalDuration: Int? = null
    @JsonName("session_id") @JvmField var sessionId: Int? = null
    @JsonName("session_progress") @JvmField var sessionProgress: Int? = null
    @JsonName("percent_completed") @JvmField var percentCompleted: Float = 0f
    @JsonName("time_remaining") @JvmField var timeRemaining: String? = null
    @JsonName("author") @JvmField var author: Author? = null

    /** The whole book has been listened to. */
    fun isCompleted(): Boolean = percentCompleted >= 1f

    /** Listening has started and the book is not finished. */
    fun isInProgress(): Boolean = percentCompleted > 0f && percentCompleted < 1f
}
