package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum v_2 {
    /**
     * Fit and Fill store lowercase names. PeltedorJsonSerializer gets 18, which no other shown type uses.
     */
    Fit("fit"),
    Fill("fill");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;

    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(18);
        c = com.bumptech.glide.e_2.e("Sizing", kt.e_2.p);
    }

    v_2(String value) {
        this.a = value;
    }
}
