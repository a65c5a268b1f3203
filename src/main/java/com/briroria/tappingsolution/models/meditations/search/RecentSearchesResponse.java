/*
 * Models the recent-searches response; Gson fills its list from the JSON "objects" array.
 */
package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentSearchesResponse extends BaseResponse {
    @SerializedName("objects")  @Expose
    public List<RecentSearches> objects;
}
