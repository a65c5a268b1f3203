/*
 * Serializable record, filled by Gson, of whether a completion event was sent for a user's
 * subcategory.
 */
package com.briroria.tappingsolution.models.meditations.subcategories;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AudiobookCompletionEvent implements Serializable {
    @SerializedName("completion_event_sent")
    public Integer completionEventSent;
    @SerializedName("user_id")
    public Integer userId;
    @SerializedName("subcategory_id")
    public Integer subcategoryId;

    /**
     * Only the exact value 1 counts as sent; null, 0, 2 or any other number give false.
     */
    public boolean wasCompletionEventSent() {
        return completionEventSent != null && completionEventSent.intValue() == 1;
    }
}
