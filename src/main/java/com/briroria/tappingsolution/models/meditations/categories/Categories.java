package com.briroria.tappingsolution.models.meditations.categories;

import com.briroria.tappingsolution.models.BaseResponse;

import ja.ApiField;
import ja.ApiName;

import java.util.List;

/**
 * The response's "objects" array maps onto this list of categories.
 */
public class Categories extends BaseResponse {
    @ApiName("objects")  @ApiField
    public List<Category> categories;
}
