package com.briroria.tappingsolution.models.meditations.session

import com.briroria.tappingsolution.models.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Class used to parse sessions sorted by type.
 *
 *
 * Variables
 * ---------------
 *
 * freeSessions (list) - Contains a list of all the sessions that are free
 *
 * premiumSessions (list) - Contains a list of all the sessions that are premium
 *
 * featuredSessions (list) - Contains a list of all the sessions that are featured
 *
 */
data class SessionsSorted(
    @Expose @SerializedName("free") @JvmField var freeSessions: List<Session> = listOf(),
    @Expose @SerializedName("premium") @JvmField var premiumSessions: List<Session> = listOf(),
    @Expose @SerializedName("featured") @JvmField var featuredSessions: List<Session> = listOf()
) : BaseResponse(), Serializable
