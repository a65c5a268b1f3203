/*
 * Binds each account field to its backend JSON key through JsonName. The second constructor makes
 * a field-by-field duplicate, which also carries the reply status inherited from BaseResponse.
 */
package com.briroria.tappingsolution.models.user

import com.briroria.tappingsolution.models.BaseResponse
import json.JsonName
import java.io.Serializable

/**
 * The signed-in account as the backend returns it (sign-up, login, profile and edit replies);
 * UserManager2 keeps it in the preferences as JSON under "CURRENT_USER". Flags come as 0/1.
 */
class User() : BaseResponse(), Serializable {
    @JsonName("user_id") @JvmField var userId: Int? = null
    @JsonName("user_email") @JvmField var userEmail: String? = null
    @JsonName("user_full_name") @JvmField var userFullName: String? = null
    @JsonName("user_token") @JvmField var userToken: String? = null
    @JsonName("is_user_new") var isUserNew: Boolean = false
    @JsonName("version_number") @JvmField var versionNumber: String? = null
    /**
     * This is a nullable Boolean that starts null, so "not set" stays apart from false.
     */
    @JsonName("interest_selected") @JvmField var interestSelected: Boolean? = null
    @JsonName("user_subscription_source") @JvmField var userSubscriptionSource: String? = null
    @JsonName("user_status") @JvmField var userStatus: String? = null
    @JsonName("email_auth") @JvmField var emailAuth: Int? = null
    @JsonName("google_auth") @JvmField var googleAuth: Int? = null
    @JsonName("facebook_auth") @JvmField var facebookAuth: Int? = null
    @JsonName("user_google_oauth_id") @JvmField var userGoogleOauthId: String? = null
    /**
     * The session count and the days-in-a-row count are non-null and default to 0. The total
     * minutes field can be null instead.
     */
    @JsonName("user_total_sessions") @JvmField var userTotalSessions: Int = 0
    @JsonName("user_total_session_minutes") @JvmField var userTotalSessionMinutes: Int? = null
    @JsonName("user_num_tapped_days_in_row") @JvmField var userNumTappedDaysInRow: Int = 0

    /** Copies every field of [user]; a null user gives an empty one. */
    constructor(user: User?) : this() {
        // A null source returns at once, leaving every field at its default: null, false or 0.
        if (user == null) return
        userId = user.userId
        userEmail = user.userEmail
        userFullName = user.userFullName
        userToken = user.userToken
        isUserNew = user.isUserNew
        versionNumber = user.versionNumber
        interestSelected = user.interestSelected
        userSubscriptionSource = user.userSubscriptionSource
        userStatus = user.userStatus
        emailAuth = user.emailAuth
        googleAuth = user.googleAuth
        facebookAuth = user.facebookAuth
        userGoogleOauthId = user.userGoogleOauthId
        userTotalSessions = user.userTotalSessions
        userTotalSessionMinutes = user.userTotalSessionMinutes
        userNumTappedDaysInRow = user.userNumTappedDaysInRow
        // code, name, status and message are inherited from BaseResponse. Copying them means the
        // duplicate also keeps the reply's status.
        code = user.code
        name = user.name
        status = user.status
        message = user.message
    }
}
