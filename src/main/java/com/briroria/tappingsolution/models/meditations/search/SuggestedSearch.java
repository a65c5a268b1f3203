/*
 * Models the search-suggestions response. The class adds a single list field to BaseResponse, and
 * Gson reads it from the JSON "objects" array.
 */
package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.search.response.AlgoliaHitResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Suggestions arrive as AlgoliaHitResponse entries under the "objects" key.
 */
public class SuggestedSearch extends BaseResponse {
    /**
     * Stays null when the key is missing, because no default list is assigned.
     */
    @SerializedName("objects")  @Expose
    public List<AlgoliaHitResponse> objects;
}
