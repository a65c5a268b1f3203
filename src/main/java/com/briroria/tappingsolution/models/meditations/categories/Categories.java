/*
 * Holds a category list response, which Gson reads into Category objects from the JSON "objects"
 * array.
 */
package com.briroria.tappingsolution.models.meditations.categories;

import com.briroria.tappingsolution.models.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories extends BaseResponse {
    @SerializedName("objects")  @Expose
    public List<Category> categories;
}
