/*
 * Wraps a response map of string keys to session lists and turns it into Progress items on
 * request. setProgressData must run before getProgressData, which returns null until then.
 */
package com.briroria.tappingsolution.models.meditations.progress;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.quicktaps.QuickTap;
import com.briroria.tappingsolution.models.section.SectionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mo.Expose;
import mo.SerializedName;

public class LastWeekHistory extends BaseResponse {

    @Expose
    @SerializedName("objects")
    public Map<String, List<Session>> objects;
    private List<Progress> progressData;
    public SectionHeader headerData;

    public List<Progress> getProgressData() { return progressData; }

    public boolean isNotEmpty() {
        return objects != null && objects.size() != 0;
    }

    public int noOFObjects(){
        return objects!=null?objects.size():0;
    }

    public void setProgressData() {
        List<Progress> progressItems = new ArrayList<>();
        if (objects !=null && !objects.isEmpty()){
            for (Map.Entry<String, List<Session>> entry : objects.entrySet()) {
                // Each map entry becomes one Progress with an empty QuickTap list, in the map's
                // own iteration order. The cast requires every value to be an ArrayList at
                // runtime.
                progressItems.add(new Progress(entry.getKey(), (ArrayList<Session>) entry.getValue(), new ArrayList<QuickTap>()));
            }
            // Both branches assign a fresh list, so progressData is non-null after this call. A
            // null or empty objects map gives an empty list.
            progressData = progressItems;
        }else {
            progressData = progressItems;
        }
    }

}
