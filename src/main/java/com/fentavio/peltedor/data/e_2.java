package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum e_2 {
    /**
     * The stored strings are lowercase, so a differs from name(): CTA stores "cta".
     */
    CTA("cta"),
    Sheet("sheet");

    public static final qb.a_2 b;
    public static final i1_2 c;

    @NotNull
    public final String a;

    static {
        b = new qb.a_2(4);
        c = com.bumptech.glide.e_2.e("CTAType", kt.e_2.p);
    }

    e_2(String str) {
        this.a = str;
    }
}
