package com.briroria.tappingsolution.models.meditations.subcategories;

import java.io.Serializable;

import jp.JsonName;

public class AudiobookCompletionEvent implements Serializable {
    @JsonName("completion_event_sent")
    public Integer completionEventSent;
    @JsonName("user_id")
    public Integer userId;
    @JsonName("subcategory_id")
    public Integer subcategoryId;

    /**
     * Only the value 1 counts as sent. Null, 0 and any other number, such as 2, give false.
     */
    public boolean wasCompletionEventSent() {
        return completionEventSent != null && completionEventSent.intValue() == 1;
    }
}
