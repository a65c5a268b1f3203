package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum x_2 {
    Top("top"),
    /**
     * w_2 also has a Center storing "center", so the string alone does not say which enum it
     * belongs to.
     */
    Center("center"),
    Bottom("bottom");

    public static final qb.a_2 b;
    public static final i1_2 c;

    @NotNull
    public final String a;

    static {
        b = new qb.a_2(21);
        c = com.bumptech.glide.e_2.e("VerticalPosition", kt.e_2.p);
    }

    x_2(String str) {
        this.a = str;
    }
}
