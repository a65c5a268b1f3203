package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import ja.ApiField;
import ja.ApiName;

import java.util.List;

/**
 * The response's "objects" array maps onto this list of recent searches.
 */
public class RecentSearchesResponse extends BaseResponse {
    @ApiName("objects")  @ApiField
    public List<RecentSearches> objects;
}
