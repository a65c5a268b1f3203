/*
 * Response model for one top search entry; sortOrder is boxed, so it stays null when the
 * sort_order key is absent.
 */
package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class TopSearch extends BaseResponse {
    @SerializedName("top_search_id")
    public String topSearchId;
    @SerializedName("value")
    public String value;
    @SerializedName("sort_order")
    public Integer sortOrder;
}
