package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import ja.ApiField;
import ja.ApiName;

import java.util.List;

/**
 * Suggestions arrive as AlgoliaHit entries under the "objects" key.
 */
public class SuggestedSearch extends BaseResponse {
    @ApiName("objects")  @ApiField
    public List<AlgoliaHit> objects;
}
