package com.briroria.tappingsolution.models.meditations.session;

import ja.ApiField;
import ja.ApiName;

import java.io.Serializable;

public class SessionBg implements Serializable {
    @ApiName("timestamp") @ApiField
    public Integer timestamp;

    @ApiName("tapping_point_id") @ApiField
    public String tappingPointId;

    @ApiName("image_url") @ApiField
    public String imageUrl;

    /**
     * Unlike the fields above, this one has no API annotations.
     */
    public String offlineImageUrl;

}
