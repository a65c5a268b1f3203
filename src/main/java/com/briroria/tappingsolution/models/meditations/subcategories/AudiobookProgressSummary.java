package com.briroria.tappingsolution.models.meditations.subcategories;

import java.io.Serializable;

import jp.JsonName;

/**
 * Both counts are boxed Integers and may be null, so unboxing them directly can throw.
 */
public class AudiobookProgressSummary implements Serializable {
    @JsonName("total_duration")
    public Integer totalDuration;
    @JsonName("num_audiobook_completed")
    public Integer numAudiobookCompleted;
}
