/*
 * Response model for one recent search, with Gson filling the three string fields from the
 * search_text, user_recent_search_id and user_id keys.
 */
package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class RecentSearches extends BaseResponse {
    @SerializedName("search_text")
    public String searchText;
    @SerializedName("user_recent_search_id")
    public String userRecentSearchId;
    @SerializedName("user_id")
    public String userId;
}
