package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum r_2 {
    SELECT();

    public static final qb.a_2 b;
    public static final i1_2 c;
    @NotNull
    public final String a;
    static {
        b = new qb.a_2(13);
        c = com.bumptech.glide.e_2.e("RuleType", kt.e_2.p);
    }
    /**
     * Takes no argument. The only constant always stores "select".
     */
    r_2() {
        this.a = "select";
    }
}
