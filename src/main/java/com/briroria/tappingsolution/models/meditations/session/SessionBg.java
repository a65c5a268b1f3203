/*
 * Holds one background entry for a session: a timestamp, a tapping point id and an image URL.
 * offlineImageUrl carries no Gson annotations.
 */
package com.briroria.tappingsolution.models.meditations.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionBg implements Serializable {
    @SerializedName("timestamp") @Expose
    public Integer timestamp;

    @SerializedName("tapping_point_id") @Expose
    public String tappingPointId;

    @SerializedName("image_url") @Expose
    public String imageUrl;

    public String offlineImageUrl;

}
