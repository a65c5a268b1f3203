package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum v_2 {
    /**
     * Fit and Fill store lowercase names. qb.a_2 gets 18, which no other shown type uses.
     */
    Fit("fit"),
    Fill("fill");

    public static final qb.a_2 b;
    public static final i1_2 c;

    @NotNull
    public final String a;

    static {
        b = new qb.a_2(18);
        c = com.bumptech.glide.e_2.e("Sizing", kt.e_2.p);
    }

    v_2(String str) {
        this.a = str;
    }
}
