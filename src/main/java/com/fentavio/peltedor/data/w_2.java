package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum w_2 {
    Start("start"),
    /**
     * x_2 also has a Center storing "center", so a by itself does not identify which enum a value
     * came from.
     */
    Center("center"),
    End("end");

    public static final qb.a_2 b;
    public static final i1_2 c;
    @NotNull
    public final String a;

    static {
        b = new qb.a_2(19);
        c = com.bumptech.glide.e_2.e("TextAlignment", kt.e_2.p);
    }

    w_2(String str) {
        this.a = str;
    }
}
