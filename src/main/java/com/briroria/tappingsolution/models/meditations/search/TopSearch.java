package com.briroria.tappingsolution.models.meditations.search;

import com.briroria.tappingsolution.models.BaseResponse;

import jp.JsonName;

public class TopSearch extends BaseResponse {
    @JsonName("top_search_id")
    public String topSearchId;
    @JsonName("value")
    public String value;
    @JsonName("sort_order")
    public Integer sortOrder;
}
