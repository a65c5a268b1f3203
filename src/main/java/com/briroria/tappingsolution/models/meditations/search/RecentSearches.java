package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import jp.JsonName;

/**
 * One recent search entry, with each field filled from the JSON key in its annotation. All three
 * are kept as strings, ids included.
 */
public class RecentSearches extends BaseResponse {
    @JsonName("search_text")
    public String searchText;
    @JsonName("user_recent_search_id")
    public String userRecentSearchId;
    @JsonName("user_id")
    public String userId;
}
