/*
 * Binds the JSON objects array to a list of Series and adds no behaviour.
 */
package com.briroria.tappingsolution.models.meditations.series;

import com.briroria.tappingsolution.models.BaseResponse;

import java.util.List;

import mo.Expose;
import mo.SerializedName;

public class SeriesList extends BaseResponse {
    @Expose
    @SerializedName("objects")
    public List<Series> seriesList;
}
