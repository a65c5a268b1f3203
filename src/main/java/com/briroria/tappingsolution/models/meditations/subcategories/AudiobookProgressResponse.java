/*
 * Response model bundling an audiobook's progress, its summary and its completion event; Gson
 * leaves each nested object null when its key is missing.
 */
package com.briroria.tappingsolution.models.meditations.subcategories;

import com.briroria.tappingsolution.models.BaseResponse;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AudiobookProgressResponse extends BaseResponse implements Serializable {
    @SerializedName("audiobook_progress")
    public AudiobookProgress audiobookProgress;

    @SerializedName("summary")
    public AudiobookProgressSummary summary;

    @SerializedName("completion_event")
    public AudiobookCompletionEvent completionEvent;
}
