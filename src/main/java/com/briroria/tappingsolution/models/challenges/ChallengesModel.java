/*
 * Generic wrapper that holds a list under the "objects" key; it extends BaseResponse and is
 * Serializable, and the caller chooses the element type.
 */
package com.briroria.tappingsolution.models.challenges;

import com.briroria.tappingsolution.models.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChallengesModel<T> extends BaseResponse implements Serializable {

    @SerializedName(value = "objects")
    @Expose
    private List<T> objects;

    public ChallengesModel() {
        objects = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, and accepts null; isNotEmpty and noOFObjects
     * treat null as empty (false and 0).
     */
    public ChallengesModel(List<T> challenges) {
        this.objects = challenges;
    }



    public List<T> getChallenges() {
        return objects;
    }

    public boolean isNotEmpty() {
        return (objects != null && objects.size() != 0);
    }

    public int noOFObjects() {
        if (objects != null)
           return  objects.size();
        return 0;
    }

    public void setChallenges(List<T> objects) {
        this.objects = objects;
    }

}
