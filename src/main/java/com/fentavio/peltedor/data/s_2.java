package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum s_2 {
    /**
     * Both constants store lowercase names. qb.a_2 gets 15, which no other shown type uses.
     */
    Pin("pin"),
    Star("star");

    public static final qb.a_2 b;
    public static final i1_2 c;
    @NotNull
    public final String a;

    static {
        b = new qb.a_2(15);
        c = com.bumptech.glide.e_2.e("PinIcon", kt.e_2.p);
    }

    s_2(String str) {
        this.a = str;
    }
}
