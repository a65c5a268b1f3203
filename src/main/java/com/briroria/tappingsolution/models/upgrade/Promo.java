package com.briroria.tappingsolution.models.upgrade;

import ja.c_2;

import java.util.List;

/**
 * Holds the PromoBanners list; getObjects returns null until the field is filled.
 */
public class Promo {

    @c_2("objects")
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
