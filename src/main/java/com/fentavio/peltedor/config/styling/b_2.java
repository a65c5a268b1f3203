package com.fentavio.peltedor.config.styling;

import app.tapping.ui.h_2;

import serial.descriptors.e_2;

import mt.i1_2;

import org.jetbrains.annotations.NotNull;

@h_2(with = qb.a_2.class)
public enum b_2 {
    SHARP("sharp"),
    SOFT("soft"),
    ROUND("round"),
    RETRO("retro");

    /**
     * qb.a_2 gets 0 here. No other type shown passes 0.
     */
    public static final qb.a_2 b;
    public static final i1_2 c;
    @NotNull
    public final String a;

    static {
        b = new qb.a_2(0);
        // The descriptor name differs from the enum's own name.
        c = com.bumptech.glide.e_2.e("PeltedorTextBackgroundType", e_2.p);
    }

    b_2(String str) {
        this.a = str;
    }
}
