package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum b_2 {
    Box("box"),
    Line("line"),
    Word("word"),
    Letter("letter");

    public static final qb.a_2 b;
    public static final i1_2 c;

    @NotNull
    public final String a;

    static {
        // qb.a_2 gets 1 here. No other type shown uses 1.
        b = new qb.a_2(1);
        c = com.bumptech.glide.e_2.e("AnimatedBy", kt.e_2.p);
    }

    b_2(String str) {
        this.a = str;
    }
}
