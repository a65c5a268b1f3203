/*
 * Serializable progress totals whose boxed fields stay null when the JSON omits total_duration or
 * num_audiobook_completed.
 */
package com.briroria.tappingsolution.models.meditations.subcategories;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AudiobookProgressSummary implements Serializable {
    @SerializedName("total_duration")
    public Integer totalDuration;
    @SerializedName("num_audiobook_completed")
    public Integer numAudiobookCompleted;
}
