package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum c_2 {
    /**
     * The stored strings are abbreviations, so a differs from name() for both constants.
     */
    Ascending("asc"),
    Descending("desc");

    public static final qb.a_2 b;
    public static final i1_2 c;
    @NotNull
    public final String a;

    static {
        b = new qb.a_2(2);
        c = com.bumptech.glide.e_2.e("AnimationDirection", kt.e_2.p);
    }

    c_2(String str) {
        this.a = str;
    }
}
