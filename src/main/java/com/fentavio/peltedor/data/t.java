package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum t {
    /**
     * The stored strings are snake_case: TopLeft stores "top_left", which lowercasing name() alone
     * would not produce.
     */
    TopLeft("top_left"),
    TopCenter("top_center"),
    TopRight("top_right"),
    Left("left"),
    Center("center"),
    Right("right"),
    BottomLeft("bottom_left"),
    BottomCenter("bottom_center"),
    BottomRight("bottom_right");

    public static final qb.a_2 b;
    public static final i1_2 c;
    @NotNull
    public final String a;

    static {
        b = new qb.a_2(16);
        c = com.bumptech.glide.e_2.e("Position", kt.e_2.p);
    }

    t(String str) {
        this.a = str;
    }
}
