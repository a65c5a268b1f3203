package com.briroria.tappingsolution.models.meditations.subcategories;

import com.briroria.tappingsolution.models.BaseResponse;

import java.io.Serializable;

import jp.JsonName;

/**
 * Holds the three parts of an audiobook progress reply, each under its own JSON key. Any of them
 * may be null, so check each before use.
 */
public class AudiobookProgressResponse extends BaseResponse implements Serializable {
    @JsonName("audiobook_progress")
    public AudiobookProgress audiobookProgress;

    @JsonName("summary")
    public AudiobookProgressSummary summary;

    @JsonName("completion_event")
    public AudiobookCompletionEvent completionEvent;
}
