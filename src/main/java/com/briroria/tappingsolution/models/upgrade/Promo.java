/*
 * Holds the list of promo banners that Gson fills from the JSON key "objects" through
 * @SerializedName, with a getter, a setter and a toString that prints the list.
 */
package com.briroria.tappingsolution.models.upgrade;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promo {

    @SerializedName("objects")
    private List<PromoBanners> objects;

    public List<PromoBanners> getObjects() {
        return objects;
    }

    public void setObjects(List<PromoBanners> objects) {
        this.objects = objects;
    }

    @Override
    public String toString() {
        return
                "responseobjects = '" + objects + '\'' +
                        "}";
    }

}
